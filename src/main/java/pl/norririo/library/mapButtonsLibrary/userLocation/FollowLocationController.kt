/*
 * Runs one coroutine that checks the fine location permission and then follows location updates.
 * Each fix is posted as two events, show position and then move to it, into the shared effect
 * LiveData. Each failure state posts its own effect and calls onIdle, but collection continues
 * until the caller stops the job. Calling observe again cancels the previous job first.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

import android.Manifest
import androidx.lifecycle.MutableLiveData
import com.github.coneys.coroutineLocation.provider.observeLocation
import com.github.coneys.coroutineLocation.state.LocationState
import com.github.coneys.coroutinePermission.staticPermission.SuspendPermissions
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent

internal class FollowLocationController(
    private val effectData: MutableLiveData<LifecycledObject<UserLocationViewEffect>>,
    private val permissions: SuspendPermissions,
    private val onIdle: () -> Unit,
    private val scope: CoroutineScope
) {

    private var job: Job? = null

    fun observeUserLocation(locationRequest: LocationRequest) {
        // Cancels any earlier observation, so only one job collects at a time.
        stop()
        job = scope.launch {
            if (!permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION))
                // Without the permission, the job ends here after reporting it and calling onIdle.
                fail(UserLocationViewEffect.NoPermission)
            else observeLocation(locationRequest).collect { state ->
                when (state) {
                    is LocationState.Success -> {
                        // Copies latitude, longitude and altitude from the platform location.
                        val position = state.location.run { LatLngAlt(latitude, longitude, altitude) }
                        // Posted in this order, showing before moving. Both are delivered only if
                        // postEvent sets them directly, which it does on the main thread.
                        postEvent(effectData, UserLocationViewEffect.ShowUserPosition(position))
                        postEvent(effectData, UserLocationViewEffect.MoveToPoint(position))
                    }
                    LocationState.NoPermission -> fail(UserLocationViewEffect.NoPermission)
                    LocationState.LocationDisabled -> fail(UserLocationViewEffect.LocationDisabled)
                    LocationState.NoLocation -> fail(UserLocationViewEffect.NoLocationFound)
                }
            }
        }
    }

    fun stop() {
        // Cancelling neither clears the job reference nor calls onIdle.
        job?.cancel()
    }

    private fun fail(effect: UserLocationViewEffect) {
        postEvent(effectData, effect)
        onIdle()
    }
}
