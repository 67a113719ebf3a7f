/*
 * Holds one trip's detail, fetched from the repository in the view model's coroutine scope and
 * exposed only as read-only LiveData.
 */
package pl.norririo.treespot.appGuide.trip.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.github.coneys.coroutinePermission.staticPermission.SuspendPermissions
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.viewModel.CoroutineViewModel
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.trip.TripDetail
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

class TripDetailFeatureViewModel(
    private val tripDetailRepository: TripDetailRepository,
    coroutinePermissions: SuspendPermissions,
    favouritesRepository: FavouritesRepository
) : CoroutineViewModel() {

    private val functionBlock = LoggingFunctionBlock()

    private val mutableTripData = MutableLiveData<TripDetail>()
    val tripData: LiveData<TripDetail> = mutableTripData

    /**
     * The load runs through executeOnce under the key "loadTrip". The result is assigned to value
     * directly, so the coroutine must resume on the main thread.
     */
    fun loadTrip(itemId: ItemId) = functionBlock.executeOnce("loadTrip") {
        launch { mutableTripData.value = tripDetailRepository.getTripDetail(itemId) }
    }
}
