/*
 * The three modes of the user location button.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

enum class UserLocationButtonState {
    IDLE, FOLLOW_LOCATION, FOLLOW_ROTATION
}
