/*
 * Opens the about screen from outside the activity. It checks the HTML loaded into the WebView,
 * including the app font reference, and the version text.
 */
package pl.norririo.treespot.sw_melchior.baseScreens.aboutApp

import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.treespot.sw_melchior.R
import pl.norririo.treespot.sw_melchior.application
import pl.norririo.treespot.sw_melchior.loadContent
import pl.norririo.treespot.sw_melchior.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.sw_melchior.openAppActivity

@RunWith(RobolectricTestRunner::class)
class AboutAppFragmentTest {

    @Test
    fun aboutShowsTheAppInfoPageInTheAppFontAndTheVersion() {
        loadContent()
        OutsideActivityAppNav(application).openAboutApp()
        val activity = openAppActivity()
        // The shadow keeps the last data passed to loadDataWithBaseURL.
        val page = shadowOf(activity.findViewById<WebView>(R.id.app_web_view)).lastLoadDataWithBaseURL.data
        assertTrue(page.contains("<h1>Melchior's Trail</h1><p>A guide to the trail.</p>"))
        // The page loads the font through a file URL to the app's font resource.
        assertTrue(page.contains("url('file:///android_res/font/rubik_regular.ttf')"))
        assertEquals("Version 1.0", activity.findViewById<TextView>(R.id.app_version).text)
    }
}
