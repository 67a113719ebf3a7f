/*
 * Hosts a navigation graph inside one activity. onCreate inflates the layout, navigates once to
 * the destination id carried in the intent extras, and watches the host's back stack so the
 * activity finishes when the empty start destination is current again. Requests to open the menu
 * start DrawerActivity.
 */
package pl.norririo.treespot.sw

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.treespot.application_core.app.AppNavigation
import pl.norririo.treespot.application_core.app.AppNavigationProvider
import pl.norririo.treespot.sw_melchior.R
import pl.norririo.treespot.sw_melchior.navigation.appNav.InsideActivityAppNav
import pl.norririo.treespot.sw_melchior.navigation.drawer.DrawerActivity
import pl.norririo.treespot.sw_melchior.navigation.getNavigationDestination

/**
 * Opens the destination named in its extras and navigates inside itself; it finishes once back at
 * the empty start destination, where home (in the intro activity) is behind it.
 */
class AppActivity : AppCompatActivity(), AppNavigationProvider, DrawerMenuView {

    private val navHost by lazy { supportFragmentManager.findFragmentById(R.id.app_nav_host) as NavHostFragment }
    private val navController: NavController
        get() = navHost.navController

    /**
     * The navigation object is created on first use, which must come after setContentView because
     * the nav host is looked up in the layout.
     */
    override val appNavigation: AppNavigation by lazy { InsideActivityAppNav(navController, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        val destination = intent.extras?.getNavigationDestination() ?: -1
        // Navigation is skipped on recreation, where the restored back stack already holds the
        // destination. A value of -1 means the extras named no destination.
        if (savedInstanceState == null && destination != -1) navController.navigate(destination, intent.extras)
        navHost.childFragmentManager.addOnBackStackChangedListener {
            // A null current destination counts as the empty one and also finishes the activity.
            if ((navController.currentDestination?.id ?: R.id.emptyAppFragment) == R.id.emptyAppFragment) finish()
        }
    }

    override fun openMenu() {
        startActivity(Intent(this, DrawerActivity::class.java))
    }
}
