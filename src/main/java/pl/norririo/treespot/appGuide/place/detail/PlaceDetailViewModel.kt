/*
 * Runs the place detail screen. loadPlace fetches a PlaceDetail in a coroutine and writes a loaded
 * or error result into resultData, and stateData is derived from those results applied to the
 * previous state. Navigation goes out separately through effectData as LifecycledObject-wrapped
 * effects, so the view renders from stateData and acts on effectData.
 */
package pl.norririo.treespot.appGuide.place.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.appGuide.favourites.widget.FavouritesWidgetModel
import pl.norririo.treespot.appGuide.place.detail.viewData.PlaceDetailViewEffect
import pl.norririo.treespot.appGuide.place.detail.viewData.PlaceDetailViewResult
import pl.norririo.treespot.appGuide.place.detail.viewData.PlaceDetailViewState
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.place.repository.PlaceDetailRepository
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

internal class PlaceDetailViewModel(
    private val placeDetailRepository: PlaceDetailRepository,
    private val favouritesRepository: FavouritesRepository,
) : BaseCoroutineViewModel() {

    /**
     * Keyed guard used by loadPlace; its executeOnce call decides whether a repeated load request
     * runs.
     */
    private val functionBlock = LoggingFunctionBlock()

    /**
     * Only this class writes results here, and stateData is computed from them rather than set
     * directly.
     */
    private val resultData = MutableLiveData<PlaceDetailViewResult>()

    private val mutableStateData = MediatorLiveData<PlaceDetailViewState>()
    val stateData: LiveData<PlaceDetailViewState> = mutableStateData

    private var mutableEffectData = MutableLiveData<LifecycledObject<PlaceDetailViewEffect>>()
    val effectData: LiveData<LifecycledObject<PlaceDetailViewEffect>> = mutableEffectData

    val favouritesWidgetModel =
        FavouritesWidgetModel(favouritesRepository, this)

    /**
     * Registers resultData as the source for mutableStateData, starting from a default
     * PlaceDetailViewState; each result is passed with the last state to mapResultToViewState.
     */
    init {
        mutableStateData.scanMap(
            PlaceDetailViewState(),
            resultData,
            ::mapResultToViewState
        )
    }

    /**
     * Delegates to the result, so each PlaceDetailViewResult subtype decides which state fields it
     * changes.
     */
    private fun mapResultToViewState(
        lastState: PlaceDetailViewState,
        result: PlaceDetailViewResult
    ) = result.toViewState(lastState)

    fun loadPlace(itemId: ItemId) {
        functionBlock.executeOnce("loadPlace") {
            launch {
                // Any throwable from the fetch becomes ErrorOccured wrapping a RequestFailure,
                // which sets isError and clears isLoading and isLoaded.
                try {
                    val response = placeDetailRepository.getPlaceDetail(itemId)
                    resultData.changeValue(PlaceDetailViewResult.OnPlaceLoaded(response))
                } catch (e: Throwable) {
                    resultData.changeValue(PlaceDetailViewResult.ErrorOccured(RequestFailure(e)))
                }
            }
        }
    }

    /**
     * Builds a policy that loads only the place with this id and animates to it with fixed
     * settings, then posts it as an OpenCumulativeMap effect.
     */
    fun navigateToCumulativeMap(itemId: ItemId) {
        val policy =
            CumulativeMapPolicy(
                animatePolicy = CumulativeMapAnimatePolicy.ToPlaces(0, 14.0, false),
                loadPolicy = CumulativeMapLoadPolicy.Places(ItemModifier.Id(itemId))
            )
        mutableEffectData.postEvent(PlaceDetailViewEffect.OpenCumulativeMap(policy))
    }
}
