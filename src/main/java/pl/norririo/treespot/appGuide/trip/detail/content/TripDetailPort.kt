/*
 * Lets trip detail content ask its host to open a place's detail.
 */
package pl.norririo.treespot.appGuide.trip.detail.content

import pl.norririo.treespot.guideCommon.item.ItemId

interface TripDetailPort {
    fun startPlaceDetail(itemId: ItemId)
}
