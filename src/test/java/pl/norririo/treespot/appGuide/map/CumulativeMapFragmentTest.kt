/*
 * Tests the cumulative map over the stub content. Given a stub GPX file, the default map shows a
 * marker per place, one trail line and a camera centred on the content. The place map, opened with
 * a policy for place 3, centres on that place, moves to the nearest trail point on map taps and
 * opens the place from its marker. The location button first reports the missing permission, then
 * cycles through follow, rotation and idle while the camera follows a simulated fix.
 */
package pl.norririo.treespot.appGuide.map

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appMap.poi.Poi
import pl.norririo.treespot.application_core.framework_core.GpxFixGpxHelper
import pl.norririo.treespot.coretreespotbridge.router.Router
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.putCumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.sw_melchior.application
import pl.norririo.treespot.sw_melchior.await
import pl.norririo.treespot.sw_melchior.destination
import pl.norririo.treespot.sw_melchior.idle
import pl.norririo.treespot.sw_melchior.loadContent
import pl.norririo.treespot.sw_melchior.map
import pl.norririo.treespot.sw_melchior.openScreen
import pl.norririo.treespot.sw_melchior.screen
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CumulativeMapFragmentTest {

    @Before
    fun setUp() = loadContent()

    /**
     * Animates to the loaded places at zoom 14 and loads only place 3, so one marker appears.
     */
    private fun openPlaceMap() = openScreen(R.id.feature_cumulative_map) {
        putCumulativeMapPolicy(
            CumulativeMapPolicy(
                CumulativeMapAnimatePolicy.ToPlaces(0, 14.0, false),
                CumulativeMapLoadPolicy.Places(ItemModifier.Id(ItemId(3)))
            )
        )
    }

    /**
     * Compares the camera target within 1e-6 degrees.
     */
    private fun assertTarget(latitude: Double, longitude: Double, map: GoogleMap) {
        assertEquals(latitude, map.cameraPosition.target.latitude, 1e-6)
        assertEquals(longitude, map.cameraPosition.target.longitude, 1e-6)
    }

    @Test
    fun defaultMapShowsEveryPlaceAndTheTrailAndFitsThemAll() {
        val gpxDirectory = GpxFixGpxHelper.getGpxDirectory(application).apply { mkdirs() }
        // Puts the stub GPX into the directory GpxFixGpxHelper reports before the screen opens,
        // which gives the map a trail to draw.
        File("stubs/gpx/21.gpx").copyTo(File(gpxDirectory, "21_20240501100000.gpx"))
        val map = openScreen(R.id.feature_cumulative_map).screen.map

        // singleOrNull is null for zero lines or several, so this waits for exactly one trail and
        // some markers.
        val trail = await { map.polylines.singleOrNull()?.takeIf { map.markers.isNotEmpty() } }
        // Sorted, so marker order does not matter; each tag holds a Poi with its item.
        assertEquals((1..11).toList(), map.markers.map { (it.tag as Poi).item.id.rawValue }.sorted())
        assertEquals(6, trail.points.size)
        // The hex literal is a Long; toInt keeps its low 32 bits as the signed ARGB int the
        // polyline reports.
        assertEquals(0xFF2E7D32.toInt(), trail.color)
        // Midpoint of the two latitudes and the two longitudes: 50.059764 and 19.9174785.
        assertTarget((50.054031 + 50.065497) / 2, (19.893277 + 19.94168) / 2, map)
    }

    @Test
    fun mapTapsCentreTheNearestTrailPointAndAMarkerOpensItsPlace() {
        val activity = openPlaceMap()
        val map = activity.screen.map
        val marker = await { map.markers.singleOrNull() }
        assertTarget(50.061643, 19.939296, map)
        assertEquals(14f, map.cameraPosition.zoom)

        val trail = listOf(LatLngAlt(50.061643, 19.939296), LatLngAlt(50.061698, 19.937206))
        val router = Router(listOf(RouteSegment(21, trail)))
        val fragment = activity.screen as CumulativeMapFragment
        // The tap is about 0.0001 degrees from the second point on each axis but about 0.002
        // degrees in longitude from the first, so the camera moves to the second.
        fragment.onMapClicked(LatLng(50.0618, 19.9373), map, router)
        assertTarget(50.061698, 19.937206, map)
        // The far tap is still nearer the second point, so the camera stays there and the zoom
        // stays 14.
        fragment.onMapClicked(LatLng(50.07, 19.9), map, router)
        assertTarget(50.061698, 19.937206, map)
        assertEquals(14f, map.cameraPosition.zoom)

        map.performClick(marker)
        idle()
        assertEquals(R.id.placeDetailFragment, activity.destination)
        // Place detail receives item 3 from the marker.
        assertEquals(ItemId(3), activity.screen.requireArguments().getItemId())
    }

    @Test
    fun locationButtonWantsPermissionThenCyclesItsStatesAndFollowsTheUser() {
        val activity = openPlaceMap()
        val map = activity.screen.map
        await { map.markers.singleOrNull() }
        val button = activity.findViewById<FloatingActionButton>(R.id.location_button)
        button.performClick()
        idle()
        // Without the permission the click shows the denied toast and the icon stays idle.
        assertEquals(activity.getString(R.string.location_permission_denied), ShadowToast.getTextOfLatestToast())
        assertEquals(R.drawable.user_location_idle, shadowOf(button.drawable).createdFromResId)

        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Three clicks are made with the permission granted and GPS on; a fix is simulated after
        // the first, and the icon after each click is recorded.
        val icons = (1..3).map {
            button.performClick()
            idle()
            if (it == 1) shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 50.05
                longitude = 19.93
            })
            idle()
            shadowOf(button.drawable).createdFromResId
        }

        // The camera sits on the simulated fix, and there are two markers: place 3's and one more.
        assertTarget(50.05, 19.93, map)
        assertEquals(2, map.markers.size)
        assertEquals(
            listOf(R.drawable.user_location_follow, R.drawable.user_location_rotation, R.drawable.user_location_idle),
            icons
        )
    }
}
