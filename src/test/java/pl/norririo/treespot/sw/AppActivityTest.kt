/*
 * Checks every AppNavigation entry point against the destination it should show, in two settings.
 * From outside the app the call starts AppActivity through an intent. Inside a running AppActivity
 * the call navigates in place. The destinations table pairs each call with the expected
 * destination id. assertShows compares ids by resource name, so a failure prints readable names.
 */
package pl.norririo.treespot.sw

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.norririo.treespot.application_core.app.AppNavigation
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.sw_melchior.R
import pl.norririo.treespot.sw_melchior.application
import pl.norririo.treespot.sw_melchior.destination
import pl.norririo.treespot.sw_melchior.idle
import pl.norririo.treespot.sw_melchior.loadContent
import pl.norririo.treespot.sw_melchior.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.sw_melchior.openAppActivity
import pl.norririo.treespot.sw_melchior.screen

@RunWith(RobolectricTestRunner::class)
class AppActivityTest {

    /**
     * openTrips is expected to land on the trip detail, not on a list.
     */
    private val destinations: List<Pair<(AppNavigation) -> Unit, Int>> = listOf(
        AppNavigation::openPlaces to R.id.navPlaceListFragment,
        { nav: AppNavigation -> nav.openPlaceDetail(ItemId(1)) } to R.id.placeDetailFragment,
        AppNavigation::openArticles to R.id.navArticleListFragment,
        { nav: AppNavigation -> nav.openArticleDetail(ItemId(30)) } to R.id.articleDetailFragment,
        AppNavigation::openTrips to R.id.tripDetailFragment,
        AppNavigation::openFavourites to R.id.favouritesFragment,
        AppNavigation::openMap to R.id.cumulativeMapFragment,
        AppNavigation::openSettings to R.id.feature_settings,
        AppNavigation::openAboutApp to R.id.aboutAppFragment,
        AppNavigation::openPolicyPrivacy to R.id.policyPrivacyFragment
    )

    @Before
    fun setUp() = loadContent()

    /**
     * destination!! fails if the nav controller has no current destination, and the screen must
     * also have a view.
     */
    private fun AppActivity.assertShows(destinationId: Int) {
        assertEquals(resources.getResourceName(destinationId), resources.getResourceName(destination!!))
        assertNotNull(screen.view)
    }

    @Test
    fun outsideActivityAppNavOpensEveryDestinationInAppActivity() {
        destinations.forEach { (open, destinationId) ->
            open(OutsideActivityAppNav(application))
            openAppActivity().assertShows(destinationId)
        }
    }

    @Test
    fun insideActivityAppNavOpensEveryDestinationAndHomePopsBack() {
        // The activity is first opened on settings, and every destination is then opened inside
        // it.
        OutsideActivityAppNav(application).openSettings()
        val activity = openAppActivity()
        destinations.forEach { (open, destinationId) ->
            open(activity.appNavigation)
            // Navigation completes on the main looper, so idle runs before the check.
            idle()
            activity.assertShows(destinationId)
        }
        // After all the destinations, openHome is expected to finish the activity.
        activity.appNavigation.openHome()
        idle()
        assertTrue(activity.isFinishing)
    }
}
