/*
 * Merges segments and points of interest from several loads into one map state and emits camera
 * moves as one-off effects. Each load raises a counter, appends its result to the current state
 * when done, lowers the counter and then tries to animate. That way the camera frames everything
 * loaded so far only after the last pending load finishes. Registering the animator late still
 * triggers a move from whatever is already loaded. Map taps go through the router to centre the
 * map on a nearby route point.
 */
package pl.norririo.treespot.appGuide.map.cumulative

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.github.coneys.coroutinePermission.staticPermission.SuspendPermissions
import kotlinx.coroutines.launch
import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.CoroutineViewModel
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.treespot.appGuide.map.cumulative.viewData.CumulativeMapViewEffect
import pl.norririo.treespot.appGuide.map.cumulative.viewData.CumulativeMapViewState
import pl.norririo.treespot.appMap.poi.Poi
import pl.norririo.treespot.coretreespotbridge.router.Router
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapRepository
import pl.norririo.treespot.guideCommon.cumulativeMap.DefaultCumulativeMapAnimator
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow

/**
 * Each load runs once per view model and adds to the state; once no load is running, the registered
 * animator's camera update is posted.
 */
class CumulativeMapViewModel(
    private val cumulativeRepository: CumulativeMapRepository,
    coroutinePermissions: SuspendPermissions
) : CoroutineViewModel() {

    private val functionBlock = LoggingFunctionBlock()

    /**
     * Starts with an empty state and is only ever replaced by copies, so the !! reads in load and
     * animate find a value.
     */
    private val mutableViewStateData = MutableLiveData(CumulativeMapViewState())
    val viewStateData: LiveData<CumulativeMapViewState> = mutableViewStateData

    private val mutableViewEffectData = MutableLiveData<LifecycledObject<CumulativeMapViewEffect>>()
    val viewEffectData: LiveData<LifecycledObject<CumulativeMapViewEffect>> = mutableViewEffectData

    private var animator: DefaultCumulativeMapAnimator? = null

    /**
     * Counts loads that have been launched but not yet merged. Camera moves wait until it is back
     * at zero.
     */
    private var runningLoads = 0

    /**
     * Each key joins the kind with the modifier list's toString. Calls whose lists print the same
     * share one key, and different lists get separate keys.
     */
    fun loadSegments(modifiers: List<ItemModifier>) = load("segments$modifiers") {
        CumulativeMapViewState(segments = cumulativeRepository.getSegments(modifiers))
    }

    fun loadPois(modifiers: List<ItemModifier>) = load("pois$modifiers") {
        // Places and events both end up in pois, wrapped in the same way.
        CumulativeMapViewState(pois = cumulativeRepository.getPlaces(modifiers).map(::Poi))
    }

    fun loadEvents(modifiers: List<ItemModifier>) = load("events$modifiers") {
        CumulativeMapViewState(pois = cumulativeRepository.getEvents(modifiers).map(::Poi))
    }

    fun registerAnimator(animator: DefaultCumulativeMapAnimator) {
        this.animator = animator
        animate()
    }

    /**
     * A tap within [TAP_TOLERANCE_PX] screen pixels, at [zoom], of a point of the router's segments
     * centres the map on the nearest such point.
     */
    fun onMapClicked(position: LatLngAlt, zoom: Float, router: Router) {
        // The ground distance per pixel shrinks with the cosine of the latitude and halves with
        // each zoom level. At latitude 0 and zoom 15 it is 156543.03 / 32768, about 4.78 m, so 30
        // px is about 143 m. At latitude 60 that distance halves.
        val metresPerPixel = EQUATOR_METRES_PER_PIXEL * cos(position.latitude * PI / 180) / 2.0.pow(zoom.toDouble())
        // The tolerance is passed in metres. When nearestPoint returns null, no move is posted.
        // ToPoint is given no zoom, so the current zoom is kept.
        router.nearestPoint(position, TAP_TOLERANCE_PX * metresPerPixel)?.let {
            mutableViewEffectData.postEvent(CumulativeMapViewEffect.MoveToPosition(CameraPositionUpdate.ToPoint(it)))
        }
    }

    private fun load(key: String, fetch: suspend () -> CumulativeMapViewState) = functionBlock.executeOnce(key) {
        // Raised before launch, so any load that finishes in the meantime sees this one as pending
        // and does not animate.
        runningLoads++
        launch {
            val loaded = fetch()
            mutableViewStateData.value = mutableViewStateData.value!!.run {
                copy(pois = pois + loaded.pois, segments = segments + loaded.segments)
            }
            // Lowered only after the merge, so the animate call that follows already includes this
            // load's data.
            runningLoads--
            animate()
        }
    }

    private fun animate() {
        val state = mutableViewStateData.value!!
        // Nothing is posted before an animator is registered. registerAnimator calls animate
        // itself to catch up.
        if (runningLoads == 0) animator?.let {
            // The pois are unwrapped to their items before being handed to the animator together
            // with the segments.
            val update = it.cameraUpdate(state.pois.map(Poi::item), state.segments)
            mutableViewEffectData.postEvent(CumulativeMapViewEffect.MoveToPosition(update))
        }
    }

    private companion object {
        const val TAP_TOLERANCE_PX = 30
        const val EQUATOR_METRES_PER_PIXEL = 156543.03
    }
}
