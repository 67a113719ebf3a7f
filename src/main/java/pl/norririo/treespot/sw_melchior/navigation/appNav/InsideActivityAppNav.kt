/*
 * Implements AppNavigation by moving the held NavController between destinations in the current
 * activity, not by starting activities. Most open methods navigate to a fixed destination id, with
 * a bundle that may carry an item id, slug or version. openHome instead pops the back stack. The
 * context is used only to read the app's version name for the about screen.
 */
package pl.norririo.treespot.sw_melchior.navigation.appNav

import android.content.Context
import android.os.Bundle

import androidx.navigation.NavController

import pl.norririo.framework.core.extensions.version
import pl.norririo.framework.core.id.Id
import pl.norririo.framework.guide.extensions.putSlug
import pl.norririo.treespot.application_core.ProjectSettings
import pl.norririo.treespot.application_core.app.AppNavigation
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.sw_melchior.R

class InsideActivityAppNav(private val navController: NavController, private val context: Context) :
    AppNavigation {

    /**
     * Unlike Context.startWithDestination, this writes no destination key. Each call pushes a new
     * back-stack entry.
     */
    private fun startWithDestination(dest: Int, modifyBundle: Bundle.() -> Unit = {}) {
        val bundle = Bundle().apply(modifyBundle)
        navController.navigate(dest, bundle)
    }

    override fun openPlaceDetail(placeId: Id) {
        startWithDestination(R.id.feature_place_detail) {
            putItemId(toItemId(placeId))
        }
    }

    override fun openArticleDetail(itemId: Id) {
        startWithDestination(R.id.feature_article_detail) {
            putItemId(toItemId(itemId))
        }
    }

    override fun openPlaces() {
        startWithDestination(R.id.feature_places)
    }

    /**
     * Opens the detail of one fixed trail, not a list of trips.
     */
    override fun openTrips() {
        startWithDestination(R.id.feature_trip_detail) {
            putItemId(ItemId(ProjectSettings.MELCHIOR_TRAIL_ID))
        }
    }

    override fun openArticles() {
        startWithDestination(R.id.feature_articles)
    }

    override fun openFavourites() {
        startWithDestination(R.id.feature_favourites)
    }

    override fun openHome() {
        // Inclusive pop also removes emptyAppFragment itself. If that destination is not on the
        // back stack, NavController pops nothing.
        navController.popBackStack(R.id.emptyAppFragment, true)
    }

    override fun openSettings() {
        startWithDestination(R.id.feature_settings)
    }

    override fun openAboutApp() {
        startWithDestination(R.id.aboutAppFragment) {
            // The about screen always gets the fixed slug "app-info" and the app's version.
            putSlug("app-info")
            // AboutAppFragment shows this as its version label, and hides the label when the value
            // is null or empty.
            version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }
    }

    override fun openPolicyPrivacy() {
        startWithDestination(R.id.policyPrivacyFragment)
    }

    override fun openMap() {
        startWithDestination(R.id.feature_cumulative_map)
    }

    private fun toItemId(id: Id): ItemId {
        return ItemId.fromId(id)
    }


}
