/*
 * Lets code outside the single-stack main screen navigate by starting AppActivity with an Intent
 * whose extras name a navigation destination id and any arguments that destination needs. Each
 * public open method passes a destination resource id, and optionally a lambda that fills the
 * arguments, to startWithDestination, which builds the Bundle and launches the activity. Item
 * screens get their target through putItemId. openHome is the exception: it throws instead of
 * navigating.
 */
package pl.norririo.treespot.sw_melchior.navigation.appNav

import android.content.Context
import android.content.Intent
import android.os.Bundle

import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core.extensions.version
import pl.norririo.framework.core.id.Id
import pl.norririo.framework.guide.extensions.putSlug
import pl.norririo.treespot.application_core.ProjectSettings
import pl.norririo.treespot.application_core.app.AppNavigation
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.sw.AppActivity
import pl.norririo.treespot.sw_melchior.R
import pl.norririo.treespot.sw_melchior.navigation.putNavigationDestination

class OutsideActivityAppNav(
    private val context: Context
) : AppNavigation {

    /**
     * The caller's lambda fills the Bundle first and the destination id is written after it. The
     * default lambda is empty, so screens without arguments carry only the destination.
     */
    private fun startWithDestination(dest: Int, modifyBundle: (Bundle) -> Unit = {}) {
        val bundle = Bundle().apply {
            modifyBundle(this)
            putNavigationDestination(dest)
        }
        val intent = Intent(context, AppActivity::class.java).apply {
            putExtras(bundle)
        }
        // Each call launches a new AppActivity from the supplied context rather than navigating
        // inside an existing one.
        context.startWithDefaultAnimation(intent)
    }

    override fun openAboutApp() {
        startWithDestination(R.id.aboutAppFragment) {
            it.putSlug("app-info")
            // Reads versionName from the installed package info of this app, so the About screen
            // shows the running build's version.
            it.version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }
    }

    override fun openPolicyPrivacy() {
        startWithDestination(R.id.policyPrivacyFragment)
    }

    override fun openPlaceDetail(placeId: Id) {
        startWithDestination(R.id.feature_place_detail) {
            it.putItemId(placeId.toItemId())
        }
    }

    override fun openArticleDetail(itemId: Id) {
        startWithDestination(R.id.feature_article_detail) {
            it.putItemId(itemId.toItemId())
        }
    }

    override fun openPlaces() {
        startWithDestination(R.id.feature_places)
    }

    override fun openTrips() {
        startWithDestination(R.id.feature_trip_detail) {
            // Trips opens the detail of one fixed trail, ProjectSettings.MELCHIOR_TRAIL_ID,
            // instead of a list of trips.
            it.putItemId(ItemId(ProjectSettings.MELCHIOR_TRAIL_ID))
        }
    }

    override fun openArticles() {
        startWithDestination(R.id.feature_articles)
    }

    override fun openFavourites() {
        startWithDestination(R.id.feature_favourites)
    }

    /**
     * Any caller that reaches this gets an IllegalStateException, so shared code must not call
     * openHome in this flavour.
     */
    override fun openHome() {
        throw IllegalStateException("In single stack you should never open home screen. Maybe you are looking for popBackStack")
    }

    override fun openSettings() {
        startWithDestination(R.id.feature_settings)
    }

    override fun openMap() {
        startWithDestination(R.id.feature_cumulative_map)
    }

    /**
     * Adapts the framework Id to the ItemId that putItemId stores.
     */
    private fun Id.toItemId() = ItemId.fromId(this)
}
