/*
 * Lists the one-off commands the user-location view model sends to the map view: showing or moving
 * to a position, bearing changes, a camera reset, and location or permission failures.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt

sealed class UserLocationViewEffect {
    class ShowUserPosition(val position: LatLngAlt) : UserLocationViewEffect()
    class MoveToPoint(val position: LatLngAlt) : UserLocationViewEffect()
    /**
     * Position may be null; the bearing is always given.
     */
    class SetNewBearing(val position: LatLngAlt? , val bearing: Double) : UserLocationViewEffect()
    object ResetCamera : UserLocationViewEffect()
    object NoLocationFound : UserLocationViewEffect()
    object LocationDisabled : UserLocationViewEffect()
    object NoPermission : UserLocationViewEffect()
}
