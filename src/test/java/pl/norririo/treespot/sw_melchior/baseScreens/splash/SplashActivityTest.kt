/*
 * Starts the app from the splash activity with the language set to Polish. It checks the first-run
 * flag and that a background service was started with the GPX loading task. It also checks that
 * the intro screen ends up showing Polish content.
 */
package pl.norririo.treespot.sw_melchior.baseScreens.splash

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core.extensions.serviceTasks
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.framework.core_treespot_framework.tasks.TreespotTaskConstants
import pl.norririo.treespot.application_core.ApplicationPreferences
import pl.norririo.treespot.baseTreespot.service.BackgroundTaskService
import pl.norririo.treespot.sw_melchior.application
import pl.norririo.treespot.sw_melchior.await
import pl.norririo.treespot.sw_melchior.startFromSplash
import pl.norririo.treespot.sw_melchior.texts

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun firstRunLoadsContentSchedulesGpxStartsServiceAndOpensHome() {
        LanguageManager.setLanguage("pl")
        val intro = startFromSplash()

        assertTrue(ApplicationPreferences().wasFirstTimeRun)
        // nextStartedService returns the next service the app started and removes it from the
        // queue.
        val service = shadowOf(application).nextStartedService
        assertEquals(BackgroundTaskService::class.java.name, service.component!!.className)
        // The service extras carry exactly one task, LOAD_GPX_FILES paired with 120.
        assertEquals(listOf(TreespotTaskConstants.LOAD_GPX_FILES to 120), service.extras!!.serviceTasks)
        await { intro.window.decorView.texts().takeIf { "Rynek Główny" in it } }
    }
}
