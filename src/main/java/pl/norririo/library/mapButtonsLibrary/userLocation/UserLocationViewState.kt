/*
 * Button snapshot; omitted fields default to IDLE, rotation 0 and a hidden compass.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

data class UserLocationViewState(
        val buttonStateUser: UserLocationButtonState = UserLocationButtonState.IDLE,
        val rotation: Int = 0,
        val showCompassButton: Boolean = false
)
