/*
 * Place detail screen state, starting with nothing loaded. Each show flag only mirrors isLoaded,
 * isError or isLoading, so nothing here keeps two of them from being true at once.
 */
package pl.norririo.treespot.appGuide.place.detail.viewData

import pl.norririo.library.units_library.distance.Meter
import pl.norririo.treespot.guideCommon.place.PlaceDetail

data class PlaceDetailViewState(
    val placeDetail: PlaceDetail? = null,
    val isLoaded: Boolean = false,
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val fabVisible: Boolean = false,
    val imagesVisible: Boolean = false,
    val metersToPlace: Meter? = null
) {
    val showSuccess: Boolean
        get() = isLoaded

    val showError: Boolean
        get() = isError

    val showLoading: Boolean
        get() = isLoading
}
