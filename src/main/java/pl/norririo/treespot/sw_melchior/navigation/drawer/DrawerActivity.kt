/*
 * Shows the drawer menu layout as its own activity and hands its clicks to DrawerNavigation, which
 * navigates through an OutsideActivityAppNav built on this activity.
 */
package pl.norririo.treespot.sw_melchior.navigation.drawer

import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import pl.norririo.treespot.application_core.drawer.DrawerNavigation
import pl.norririo.treespot.sw_melchior.R
import pl.norririo.treespot.sw_melchior.navigation.appNav.OutsideActivityAppNav

class DrawerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drawer_menu)
        // Runs after setContentView, so the content root already holds the menu views.
        DrawerNavigation(OutsideActivityAppNav(this), this).initClicks(findViewById<ViewGroup>(android.R.id.content))
    }
}
