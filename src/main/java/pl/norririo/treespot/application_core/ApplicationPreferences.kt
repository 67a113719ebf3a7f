/*
 * Application flags stored in the private "application_preferences" shared preferences. They are
 * opened through the application instance, so that instance must exist before construction. The
 * tutorial flag can only be written from outside.
 */
package pl.norririo.treespot.application_core

import android.content.Context
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.android_shared_preferences_library.Preferences

class ApplicationPreferences : Preferences(
    TreespotApplication.application.getSharedPreferences("application_preferences", Context.MODE_PRIVATE)
) {

    var wasFirstTimeRun by BoolPref("was_first_time_run", false)

    private var tutorialSeen by BoolPref("was_tutorial_seen", false)

    fun setWasTutorialSeen(seen: Boolean) {
        tutorialSeen = seen
    }
}
