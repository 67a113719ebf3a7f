/*
 * Trip map state: the trip's places, in the order passed to setTripPlaces.
 */
package pl.norririo.treespot.appGuide.trip.detail.map.viewData

import pl.norririo.treespot.guideCommon.place.Place

data class TripMapViewState(val tripPlaces: List<Place>)
