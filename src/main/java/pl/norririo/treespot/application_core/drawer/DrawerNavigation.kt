/*
 * Connects the drawer menu buttons to screen-opening calls on AppNavigation. initClicks finds each
 * DrawerButton by id inside the given drawer view and registers a handler for it through
 * onDrawerClick. Each handler finishes the hosting activity and then runs its navigation call.
 * initClicks needs a drawer view that already contains every listed id, because each lookup result
 * goes straight into a non-null View parameter.
 */
package pl.norririo.treespot.application_core.drawer

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.application_core.R
import pl.norririo.treespot.application_core.app.AppNavigation

class DrawerNavigation(
    private val appNavigation: AppNavigation,
    val activity: FragmentActivity
) {

    fun initClicks(drawerView: ViewGroup) {

        with(drawerView) {

            onDrawerClick(findViewById<DrawerButton>(R.id.menu_places)) {
                appNavigation.openPlaces()
            }

            onDrawerClick(findViewById<DrawerButton>(R.id.menu_trips)) {
                appNavigation.openTrips()
            }

            // The planner entry opens the favourites screen, and the menu_about_melchior entry
            // below opens the articles list.
            onDrawerClick(findViewById<DrawerButton>(R.id.menu_planner)) {
                appNavigation.openFavourites()
            }

            onDrawerClick(findViewById<DrawerButton>(R.id.menu_about_app)) {
                appNavigation.openAboutApp()
            }

            onDrawerClick(findViewById<DrawerButton>(R.id.menu_about_melchior)) {
                appNavigation.openArticles()
            }

            onDrawerClick(findViewById<DrawerButton>(R.id.menu_map)) {
                appNavigation.openMap()
            }

            onDrawerClick(findViewById<DrawerButton>(R.id.menu_settings)) {
                appNavigation.openSettings()
            }

        }
    }


    /**
     * Every button shares this wrapper, so each one closes the current activity the same way
     * before navigating. finish() only asks for the activity to close, so function still runs
     * afterwards.
     */
    private fun onDrawerClick(view: View, function: () -> Unit) {
        view.onClick {
            activity.finish()
            function()
        }
    }
}
