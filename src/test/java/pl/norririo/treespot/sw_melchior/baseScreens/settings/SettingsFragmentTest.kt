/*
 * Opens the intro's home screen over Polish content, then switches the language to English in a
 * separate settings activity. It checks that the home screen rebuilds in English and then opens
 * the privacy policy from settings.
 */
package pl.norririo.treespot.sw_melchior.baseScreens.settings

import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.treespot.sw_melchior.R
import pl.norririo.treespot.sw_melchior.application
import pl.norririo.treespot.sw_melchior.await
import pl.norririo.treespot.sw_melchior.destination
import pl.norririo.treespot.sw_melchior.idle
import pl.norririo.treespot.sw_melchior.loadContent
import pl.norririo.treespot.sw_melchior.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.sw_melchior.openAppActivity
import pl.norririo.treespot.sw_melchior.openIntro
import pl.norririo.treespot.sw_melchior.texts

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @Test
    fun choosingTheContentLanguageRebuildsHomeInIt() {
        loadContent("pl")
        val home = openIntro().window.decorView
        // Waits until home shows Polish text before switching the language.
        await { home.texts().takeIf { "Rynek Główny" in it } }

        OutsideActivityAppNav(application).openSettings()
        val settings = openAppActivity()
        // The current language, Polish, is shown as selected.
        assertTrue(settings.findViewById<RadioButton>(R.id.settings_language_pl).isChecked)
        settings.findViewById<RadioButton>(R.id.settings_language_en).performClick()
        // The language is already set right after the click, without idling.
        assertEquals("en", LanguageManager.language)
        // The wait ends only when the English name is shown and the Polish one is gone, so a
        // half-rebuilt home does not pass.
        await { home.texts().takeIf { "Main Market Square" in it && "Rynek Główny" !in it } }

        settings.findViewById<android.view.View>(R.id.settings_privacy_policy).performClick()
        idle()
        assertEquals(R.id.policyPrivacyFragment, settings.destination)
    }
}
