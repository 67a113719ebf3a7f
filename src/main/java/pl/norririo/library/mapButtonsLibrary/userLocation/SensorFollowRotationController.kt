/*
 * Combines the rotation vector sensor with location updates. The location job keeps the latest fix
 * in a field. Each sensor event turns the rotation into a bearing from 0 up to 360 degrees and
 * passes it, with that fix, to the listener. setScope must be called before resumeListening, which
 * restarts both sources; pauseListening stops both.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.github.coneys.coroutineLocation.provider.observeLocation
import com.github.coneys.coroutineLocation.state.LocationState
import com.github.coneys.coroutinePermission.staticPermission.SuspendPermissions
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt

class SensorFollowRotationController(
    context: Context,
    private val coroutinePermissions: SuspendPermissions,
    private val locationRequest: LocationRequest
) : FollowRotationController, SensorEventListener {

    /**
     * Uses the application context, so the manager does not hold the caller's context.
     */
    private val sensorManager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Scratch arrays are reused on every sensor event: 9 entries for the 3x3 matrix, and 3 for
     * azimuth, pitch and roll.
     */
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)
    /**
     * lateinit, so resumeListening throws if setScope has not been called.
     */
    private lateinit var scope: CoroutineScope
    private var listener: ((LatLngAlt?, Double) -> Unit)? = null
    private var locationJob: Job? = null
    /**
     * Latest fix. It stays null until the first success and is kept across pauses.
     */
    private var position: LatLngAlt? = null

    override fun setScope(scope: CoroutineScope) {
        this.scope = scope
    }

    override fun setSensorListener(listener: (LatLngAlt?, Double) -> Unit) {
        this.listener = listener
    }

    override fun resumeListening() {
        // Pausing first prevents a double sensor registration and a second location job.
        pauseListening()
        // Devices without this sensor return null; no bearings arrive then, but location is still
        // followed.
        sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
        locationJob = scope.launch {
            // Without the permission, the job ends silently and the position stays as it was.
            if (coroutinePermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION))
                observeLocation(locationRequest).collect { state ->
                    if (state is LocationState.Success)
                        position = state.location.run { LatLngAlt(latitude, longitude, altitude) }
                }
        }
    }

    override fun pauseListening() {
        sensorManager.unregisterListener(this)
        locationJob?.cancel()
    }

    override fun onSensorChanged(event: SensorEvent) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
        // orientation[0] is the azimuth in radians, ranging from minus pi to pi.
        SensorManager.getOrientation(rotationMatrix, orientation)
        // Adding 360 before the modulo maps negative angles into range: -90 becomes 270, while 90
        // stays 90.
        listener?.invoke(position, (Math.toDegrees(orientation[0].toDouble()) + 360) % 360)
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
