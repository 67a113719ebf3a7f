/*
 * Drives the place list screen through the loaded list, a search with no hits and a search with a
 * single hit. It checks the empty-state view at each step. After each search it opens the
 * cumulative map to see which places the map is asked to show. openMap clicks the map button,
 * waits for navigation and reads the load policy from the map screen's arguments. This lets the
 * test check that the map's input follows the current filter.
 */
package pl.norririo.treespot.appGuide.place.list.view

import android.view.View
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapRepository
import pl.norririo.treespot.guideCommon.cumulativeMap.getCumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.place.list.PlaceList
import pl.norririo.treespot.sw.AppActivity
import pl.norririo.treespot.sw_melchior.await
import pl.norririo.treespot.sw_melchior.awaitItems
import pl.norririo.treespot.sw_melchior.destination
import pl.norririo.treespot.sw_melchior.idle
import pl.norririo.treespot.sw_melchior.isShown
import pl.norririo.treespot.sw_melchior.items
import pl.norririo.treespot.sw_melchior.loadContent
import pl.norririo.treespot.sw_melchior.openScreen
import pl.norririo.treespot.sw_melchior.screen
import pl.norririo.treespot.sw_melchior.search

@RunWith(RobolectricTestRunner::class)
class PlaceListFragmentTest {

    @Test
    fun listsPlacesFiltersThemAndOpensTheMapOfTheListedOnly() {
        loadContent()
        val activity = openScreen(R.id.feature_places)
        val list = activity.findViewById<PlaceList>(R.id.place_list_recycler_view)
        // awaitItems waits for the first non-empty list, so the 11 counted are the full,
        // unfiltered list.
        assertEquals(11, list.awaitItems().size)
        assertFalse(activity.isShown(R.id.empty_list))

        activity.search("xyz")
        // items is read without waiting because search has already run the looper once.
        assertEquals(emptyList<Any>(), list.items)
        assertTrue(activity.isShown(R.id.empty_list))
        // runBlocking bridges to the suspending getPlaces. Whatever modifiers the empty search
        // produced must resolve to no places.
        val onMap = runBlocking { GlobalContext.get().get<CumulativeMapRepository>().getPlaces(openMap(activity)) }
        assertEquals(emptyList<Any>(), onMap)
        // Returns from the map to the list so the next search runs on the list screen. idle lets
        // the back navigation finish.
        activity.onBackPressed()
        idle()

        activity.search("gate")
        // The list view is looked up again after coming back from the map.
        val shown = activity.findViewById<PlaceList>(R.id.place_list_recycler_view).awaitItems()
        assertEquals(listOf("St. Florian's Gate"), shown.map { it.name })
        assertFalse(activity.isShown(R.id.empty_list))

        // With one place listed, the map receives a single id modifier for it, item 6.
        assertEquals(listOf(ItemModifier.Id(ItemId(6))), openMap(activity))
    }

    /**
     * Clicks the open-map button and waits until the nav controller is on the cumulative map.
     * single() fails unless the arguments carry exactly one load policy, and !! fails if no policy
     * was stored.
     */
    private fun openMap(activity: AppActivity): List<ItemModifier> {
        activity.findViewById<View>(R.id.open_map).performClick()
        await { activity.destination.takeIf { it == R.id.cumulativeMapFragment } }
        return getCumulativeMapPolicy(activity.screen.requireArguments())!!.loadPolicies.single().modifiers
    }
}
