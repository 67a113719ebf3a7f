/*
 * Runs a three-mode user-location map button: IDLE, FOLLOW_LOCATION and FOLLOW_ROTATION. Clicks
 * and explicit state requests stop both followers first, then choose the next mode, store it in
 * userLocationState and publish it as a view state. Location updates go through
 * FollowLocationController, which shares the effect stream and gets setIdle as a callback.
 * Rotation goes through the injected FollowRotationController, which is scoped to this view model
 * at construction and given its north-angle listener in doStart.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

import com.github.coneys.coroutinePermission.staticPermission.SuspendPermissions
import com.google.android.gms.location.LocationRequest

import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.CoroutineViewModel

class UserLocationViewModel(
    permissions: SuspendPermissions,
    private val followRotationController: FollowRotationController,
    private val locationRequest: LocationRequest
) : CoroutineViewModel() {

    private var userLocationState: UserLocationButtonState = UserLocationButtonState.IDLE

    private val mutableStateData = MediatorLiveData<UserLocationViewState>()
    /**
     * Observers get a new value only when the state differs by data-class equality, so posting the
     * same mode twice is not re-emitted.
     */
    val stateData: LiveData<UserLocationViewState> = mutableStateData.distinctUntilChanged()

    private val mutableEffectData = MutableLiveData<LifecycledObject<UserLocationViewEffect>>()
    val effectData: LiveData<LifecycledObject<UserLocationViewEffect>> get() = mutableEffectData

    /**
     * Passing ::setIdle gives this controller a way to return the button to IDLE.
     */
    private val followLocationController: FollowLocationController = FollowLocationController(
        mutableEffectData, permissions, ::setIdle, this
    )


    init {
        this.followRotationController.setScope(this)
    }


    fun getUserLocationState(): UserLocationButtonState = userLocationState


   override fun doStart() {
        // The listener writes to both the effect and state streams, so rotation updates share
        // stateData with button states.
        followRotationController.setSensorListener(
           UserLocationNorthAngleListener(mutableEffectData, mutableStateData)
       )
    }

    fun setButtonState(state: UserLocationButtonState) {
        stopFollowLocation()
        stopFollowRotation()
        when (state) {
            UserLocationButtonState.IDLE -> {
                resetMapCameraPosition()
                setIdle()
            }
            UserLocationButtonState.FOLLOW_LOCATION -> {
                followUserLocation()
            }
            UserLocationButtonState.FOLLOW_ROTATION -> {
                stopFollowLocation()
                followUserRotation()
            }
            else -> { }
        }
    }
    //if button is clicked first time
    //centers user on current location, on second click centers for direction
    //on third resets camera position, stops listening and sets idle


    fun resetToDefaultState() {
        setButtonState(UserLocationButtonState.IDLE)
        resetMapCameraPosition()
    }

    fun onUserLocationButtonClicked() {
        stopFollowLocation()
        stopFollowRotation()
        // Both followers are stopped above, so going from FOLLOW_LOCATION to FOLLOW_ROTATION ends
        // location following before rotation starts.
        when (userLocationState) {
            UserLocationButtonState.IDLE -> {
                followUserLocation()
            }
            UserLocationButtonState.FOLLOW_LOCATION -> {
                followUserRotation()
            }
            UserLocationButtonState.FOLLOW_ROTATION -> {
                resetMapCameraPosition()
                setIdle()
            }
            else -> { }
        }
    }

    private fun followUserRotation() {
        userLocationState = UserLocationButtonState.FOLLOW_ROTATION
        postCurrentState()
        followRotationController.resumeListening()
    }

    fun onUserMovedMap() {
        // A manual gesture goes to IDLE without ResetCamera, so the camera stays where the user
        // left it.
        setIdle()
    }

    private fun setIdle() {
        stopFollowLocation()
        stopFollowRotation()
        userLocationState = UserLocationButtonState.IDLE
        postCurrentState()
    }

    private fun resetMapCameraPosition() {
        postEvent(mutableEffectData, UserLocationViewEffect.ResetCamera)
    }

    private fun followUserLocation() {
        userLocationState = UserLocationButtonState.FOLLOW_LOCATION
        postCurrentState()
        followLocationController.observeUserLocation(locationRequest)
    }

    private fun postCurrentState() {
        // Only the mode is set, so rotation and showCompassButton fall back to 0 and false,
        // replacing whatever the north-angle listener last posted. postValue allows calls from off
        // the main thread.
        mutableStateData.postValue(
            UserLocationViewState(
                buttonStateUser = userLocationState
            )
        )
    }

    override fun onCleared() {
        // Stops both followers so no location or sensor updates reach the cleared view model.
        super.onCleared()
        stopFollowRotation()
        stopFollowLocation()
    }

    private fun stopFollowRotation() {
        followRotationController.pauseListening()
    }

    private fun stopFollowLocation() {
        followLocationController.stop()
    }
}
