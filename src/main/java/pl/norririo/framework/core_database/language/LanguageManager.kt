/*
 * Holds the content language and publishes changes. It starts as Polish for a Polish device locale
 * and as English otherwise.
 */
package pl.norririo.framework.core_database.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Locale

object LanguageManager {

    private val mutableData = MutableLiveData(if (Locale.getDefault().language == "pl") "pl" else "en")
    val data: LiveData<String> = mutableData

    val language: String
        get() = mutableData.value!!

    fun setLanguage(language: String) {
        // Setting a LiveData value must happen on the main thread.
        mutableData.value = language
    }
}
