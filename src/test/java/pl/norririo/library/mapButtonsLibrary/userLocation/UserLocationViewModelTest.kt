package pl.norririo.library.mapButtonsLibrary.userLocation

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.github.coneys.coroutinePermission.CoroutinePermissions
import com.google.android.gms.location.LocationRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserLocationViewModelTest {

    private val application = RuntimeEnvironment.getApplication()
    private val request = LocationRequest.create()
    private val viewModel = UserLocationViewModel(
        permissions = CoroutinePermissions.instance,
        followRotationController = SensorFollowRotationController(application, CoroutinePermissions.instance, request),
        locationRequest = request
    ).apply { start() }
    private val effects = mutableListOf<UserLocationViewEffect>()
    private val states = mutableListOf<UserLocationButtonState>()

    init {
        viewModel.effectData.observeForever { event -> event.consume()?.let { effects += it } }
        viewModel.stateData.observeForever { states += it.buttonStateUser }
    }

    private fun click() {
        viewModel.onUserLocationButtonClicked()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun clicksCycleStatesAndFollowTheUser() {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        click()
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 50.05
            longitude = 19.93
        })
        shadowOf(Looper.getMainLooper()).idle()
        val shown = effects.filterIsInstance<UserLocationViewEffect.ShowUserPosition>().single().position
        assertEquals(50.05, shown.latitude, 1e-9)
        assertTrue(effects.any { it is UserLocationViewEffect.MoveToPoint })

        click()
        click()
        assertEquals(
            listOf(
                UserLocationButtonState.FOLLOW_LOCATION,
                UserLocationButtonState.FOLLOW_ROTATION,
                UserLocationButtonState.IDLE
            ),
            states
        )
        assertEquals(UserLocationViewEffect.ResetCamera, effects.last())
    }

    @Test
    fun withoutPermissionTheButtonFallsBackToIdle() {
        click()
        assertEquals(UserLocationViewEffect.NoPermission, effects.single())
        assertEquals(UserLocationButtonState.IDLE, viewModel.getUserLocationState())
    }
}
