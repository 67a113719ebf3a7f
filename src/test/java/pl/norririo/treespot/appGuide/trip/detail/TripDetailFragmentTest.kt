/*
 * Opens the trip detail screen for trip 21 and reaches the GoogleMap through the map fragment. It
 * checks that each place of the trip gets a marker tagged with its position in the trip. It then
 * picks the second map type from the layers dialog and clicks a marker to open that place. Markers
 * are sorted by z-index before the comparison, so the test expects z-index to follow trip order.
 */
package pl.norririo.treespot.appGuide.trip.detail

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.maps.GoogleMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.trip.detail.map.IndexedPoi
import pl.norririo.treespot.appGuideUi.toolbar.CollapsingListToolbar
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.sw_melchior.await
import pl.norririo.treespot.sw_melchior.destination
import pl.norririo.treespot.sw_melchior.idle
import pl.norririo.treespot.sw_melchior.loadContent
import pl.norririo.treespot.sw_melchior.map
import pl.norririo.treespot.sw_melchior.openScreen
import pl.norririo.treespot.sw_melchior.screen

@RunWith(RobolectricTestRunner::class)
class TripDetailFragmentTest {

    @Test
    fun theTrailShowsItsPlacesNumberedInOrderItsMapLayersAndAMarkerOpensItsPlace() {
        loadContent()
        val activity = openScreen(R.id.feature_trip_detail) { putItemId(ItemId(21)) }
        // The map lives in a child fragment of the current screen. The map extension reads the
        // GoogleMap synchronously through runOnMap.
        val map = activity.screen.childFragmentManager.findFragmentById(R.id.trip_map)!!.map

        // Markers appear only once the trip is loaded, so the wait continues while the list is
        // empty.
        val markers = await { map.markers.takeIf { it.isNotEmpty() } }.sortedBy { it.zIndex }
        val pois = markers.map { it.tag as IndexedPoi }
        // Indexes 0 to 6 in z-index order show that each of the seven markers is tagged with its
        // place in the sequence.
        assertEquals((0..6).toList(), pois.map { it.index })
        // These are the item ids in trip order. For example, the marker with index 2 is place 3,
        // which the click below opens.
        assertEquals(listOf(5, 6, 3, 1, 2, 8, 4), pois.map { it.item.id.rawValue })
        assertEquals("Melchior's Trail", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(true, activity.findViewById<TextView>(R.id.trip_description).text.isNotBlank())

        activity.findViewById<CollapsingListToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_layers, 0)
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        assertEquals(GoogleMap.MAP_TYPE_NORMAL + 1, map.mapType)

        // markers[2] is the marker tagged with place id 3, so the place detail should open with
        // ItemId 3.
        map.performClick(markers[2])
        idle()
        assertEquals(R.id.placeDetailFragment, activity.destination)
        assertEquals(ItemId(3), activity.screen.requireArguments().getItemId())
    }
}
