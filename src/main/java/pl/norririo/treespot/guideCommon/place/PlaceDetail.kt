/*
 * A place page: the place itself, its HTML description, multimedia, the trips that include it and
 * optional contact fields. name is read from place.
 */
package pl.norririo.treespot.guideCommon.place

import pl.norririo.treespot.guideCommon.description.HtmlDescription
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.trip.Trip

data class PlaceDetail(
    val place: Place,
    val description: HtmlDescription,
    val multimedia: List<ItemMultimedia>,
    val relatedTrips: List<Trip>,
    val phone: String?,
    val email: String?,
    val www: String?
) {
    val name: String
        get() = place.name
}
