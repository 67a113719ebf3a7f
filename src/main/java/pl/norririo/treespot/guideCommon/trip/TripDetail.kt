package pl.norririo.treespot.guideCommon.trip

import pl.norririo.treespot.guideCommon.description.HtmlDescription
import pl.norririo.treespot.guideCommon.place.Place

/**
 * [places] in the order the trip visits them.
 */
data class TripDetail(val trip: Trip, val description: HtmlDescription, val places: List<Place>)
