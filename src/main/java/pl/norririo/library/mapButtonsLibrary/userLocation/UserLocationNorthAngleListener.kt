/*
 * Serves as the rotation listener: each bearing is posted as an event with the position and also
 * stored, rounded, in the view state.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

import androidx.lifecycle.MutableLiveData
import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import kotlin.math.roundToInt

internal class UserLocationNorthAngleListener(
    private val effectData: MutableLiveData<LifecycledObject<UserLocationViewEffect>>,
    private val stateData: MutableLiveData<UserLocationViewState>
) : (LatLngAlt?, Double) -> Unit {

    override fun invoke(position: LatLngAlt?, bearing: Double) {
        postEvent(effectData, UserLocationViewEffect.SetNewBearing(position, bearing))
        // Rounding yields 360 for bearings from 359.5 upward, and the modulo folds that to 0. For
        // example, 359.7 becomes 0, which hides the compass button.
        val rotation = bearing.roundToInt() % 360
        // Assigns value directly, so this must run on the main thread. A missing state starts from
        // the defaults.
        stateData.value = (stateData.value ?: UserLocationViewState())
            .copy(rotation = rotation, showCompassButton = rotation != 0)
    }
}
