/*
 * Settings screen where a radio group picks the content language and a row opens the privacy
 * policy through the parent activity's navigation.
 */
package pl.norririo.treespot.sw_melchior.baseScreens.settings

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import androidx.fragment.app.Fragment

import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.application_core.app.AppNavigationProvider
import pl.norririo.treespot.sw_melchior.R

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    private val appNavigationProvider by ParentActivityDelegate<AppNavigationProvider>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val languages = mapOf(R.id.settings_language_pl to "pl", R.id.settings_language_en to "en")
        view.findViewById<RadioGroup>(R.id.settings_languages).apply {
            // Checks the button mapped to LanguageManager's current language; first() throws if
            // that language is neither pl nor en.
            check(languages.filterValues { it == LanguageManager.language }.keys.first())
            // The listener is set after the initial check, so restoring the selection does not
            // call setLanguage; getValue throws for any id outside the map.
            setOnCheckedChangeListener { _, checkedId -> LanguageManager.setLanguage(languages.getValue(checkedId)) }
        }
        view.findViewById<View>(R.id.settings_privacy_policy).onClick {
            appNavigationProvider.appNavigation.openPolicyPrivacy()
        }
    }
}
