package pl.norririo.library.mapButtonsLibrary.userLocation

import kotlinx.coroutines.CoroutineScope
import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt

interface FollowRotationController {
    fun setScope(scope: CoroutineScope)

    /**
     * The listener gets the last known position and the bearing in degrees from north.
     */
    fun setSensorListener(listener: (LatLngAlt?, Double) -> Unit)

    fun resumeListening()

    fun pauseListening()
}
