/*
 * Robolectric tests of the navigation drawer: opening the menu from AppActivity must start
 * DrawerActivity, and clicking any listed drawer entry must finish the drawer and start an
 * activity whose extras name that entry's destination. Both tests inspect the intent returned by
 * nextStartedActivity rather than a real screen change.
 */
package pl.norririo.treespot.sw_melchior.navigation.drawer

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.norririo.treespot.sw.AppActivity
import pl.norririo.treespot.sw_melchior.R
import pl.norririo.treespot.sw_melchior.navigation.getNavigationDestination
import pl.norririo.treespot.sw_melchior.nextStartedActivity

@RunWith(RobolectricTestRunner::class)
class DrawerActivityTest {

    @Test
    fun appActivityOpensTheDrawer() {
        Robolectric.buildActivity(AppActivity::class.java).setup().get().openMenu()
        // The !! makes the test fail with an exception, not an assertion message, if the started
        // intent has no component set.
        assertEquals(DrawerActivity::class.java.name, nextStartedActivity().component!!.className)
    }

    @Test
    fun eachEntryFinishesTheDrawerAndOpensItsScreen() {
        // Each pair maps a clickable drawer view id to the destination id expected in the started
        // intent's extras. A fresh DrawerActivity is built for every pair because the click
        // finishes the previous one.
        mapOf(
            R.id.menu_places to R.id.feature_places,
            R.id.menu_trips to R.id.feature_trip_detail,
            R.id.menu_planner to R.id.feature_favourites,
            R.id.menu_about_app to R.id.aboutAppFragment,
            R.id.menu_about_melchior to R.id.feature_articles,
            R.id.menu_map to R.id.feature_cumulative_map,
            R.id.menu_settings to R.id.feature_settings
        ).forEach { (entry, destination) ->
            val drawer = Robolectric.buildActivity(DrawerActivity::class.java).setup().get()
            drawer.findViewById<View>(entry).performClick()
            assertTrue(drawer.isFinishing)
            // The extras must be present, or !! fails the test before the destination is compared.
            assertEquals(destination, nextStartedActivity().extras!!.getNavigationDestination())
        }
    }
}
