/*
 * Holds the list of places that a place list view renders.
 */
package pl.norririo.treespot.appGuide.place.list.viewData

import pl.norririo.treespot.guideCommon.place.Place

data class PlaceListViewState(val places: List<Place>)
