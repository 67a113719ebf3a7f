package pl.norririo.treespot.appGuide.place.recommended

import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Navigation asked for by the home places widget, implemented by the host.
 */
interface RecommendedPlaceListPort {

    fun navigateToPlaceDetail(placeId: ItemId)

    fun openPlaces()
}
