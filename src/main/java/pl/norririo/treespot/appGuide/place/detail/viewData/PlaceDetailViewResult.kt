/*
 * Defines the results that move the place detail state. Each subtype copies the previous state and
 * changes only its own fields, so data already shown, such as placeDetail, survives loading and
 * error results.
 */
package pl.norririo.treespot.appGuide.place.detail.viewData

import com.github.coneys.coroutineLocation.provider.getLastCachedLocation
import com.github.coneys.coroutineLocation.state.LocationState
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.units_library.distance.Meter
import pl.norririo.treespot.coretreespotbridge.extensions.toLatLngAlt
import pl.norririo.treespot.guideCommon.place.PlaceDetail

internal sealed class PlaceDetailViewResult : ViewResult<PlaceDetailViewState> {

    internal class OnPlaceLoaded(private val placeDetail: PlaceDetail) :
        PlaceDetailViewResult() {

        override fun toViewState(lastState: PlaceDetailViewState): PlaceDetailViewState {
            // Only a cached Success location is used; any other state leaves metersToPlace null,
            // as does a place without a position.
            val currentLocation =
                getLastCachedLocation() as? LocationState.Success
            // The distance is truncated to whole meters by toLong, so 152.7 becomes Meter(152).
            val metersToPlace =
                if (currentLocation != null && placeDetail.place.hasPosition) Meter(
                    currentLocation.location.toLatLngAlt()
                        .distanceToPoint(placeDetail.place.position).toLong()
                ) else null
            return lastState.copy(
                placeDetail = placeDetail,
                isLoaded = true,
                isError = false,
                isLoading = false,
                fabVisible = placeDetail.relatedTrips.isNotEmpty(),
                imagesVisible = placeDetail.multimedia != lastState.placeDetail?.multimedia,
                metersToPlace = metersToPlace
            )
        }
    }

    internal object LoadingStarted : PlaceDetailViewResult() {

        override fun toViewState(lastState: PlaceDetailViewState): PlaceDetailViewState =
            lastState.copy(isLoaded = false, isError = false, isLoading = true)
    }

    internal class ErrorOccured(
        val requestFailure: RequestFailure
    ) : PlaceDetailViewResult() {
        override fun toViewState(lastState: PlaceDetailViewState): PlaceDetailViewState =
            lastState.copy(isLoaded = false, isError = true, isLoading = false)
    }
}
