package pl.norririo.treespot.appGuide.trip.detail

import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.await
import pl.norririo.treespot.appGuide.loadContent
import pl.norririo.treespot.appGuide.openScreen
import pl.norririo.treespot.appGuide.screen
import pl.norririo.treespot.appGuide.trip.detail.map.IndexedPoi
import pl.norririo.treespot.appGuide.trip.detail.map.TripDetailMapFragment
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.sw_melchior.destination
import pl.norririo.treespot.sw_melchior.idle

@RunWith(RobolectricTestRunner::class)
class TripDetailFragmentTest {

    @Before
    fun setUp() = loadContent()

    @Test
    fun theTrailShowsItsPlacesNumberedInOrderAndAMarkerOpensItsPlace() {
        val activity = openScreen(R.id.feature_trip_detail, ItemId(21))
        val mapFragment = activity.screen.childFragmentManager.findFragmentById(R.id.trip_map) as TripDetailMapFragment
        lateinit var map: GoogleMap
        mapFragment.getMapView().runOnMap { map = it }

        val markers = await { map.markers.takeIf { it.isNotEmpty() } }.sortedBy { it.zIndex }
        val pois = markers.map { it.tag as IndexedPoi }
        assertEquals((0..6).toList(), pois.map { it.index })
        assertEquals(listOf(5, 6, 3, 1, 2, 8, 4), pois.map { it.item.id.rawValue })
        assertEquals("Melchior's Trail", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(true, activity.findViewById<TextView>(R.id.trip_description).text.isNotBlank())

        map.performClick(markers[2])
        idle()
        assertEquals(R.id.placeDetailFragment, activity.destination)
        assertEquals(ItemId(3), activity.screen.requireArguments().getItemId())
    }
}
