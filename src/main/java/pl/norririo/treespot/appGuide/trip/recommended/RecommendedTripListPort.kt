package pl.norririo.treespot.appGuide.trip.recommended

import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Navigation asked for by the home trips widget, implemented by the host.
 */
interface RecommendedTripListPort {

    fun navigateToTripDetail(tripId: ItemId)
}
