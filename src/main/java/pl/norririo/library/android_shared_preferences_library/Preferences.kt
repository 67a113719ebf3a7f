/*
 * Base for preference holders whose properties delegate to shared preferences by key. Each read
 * goes to storage, and each write is applied asynchronously.
 */
package pl.norririo.library.android_shared_preferences_library

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class Preferences(private val sharedPreferences: SharedPreferences) {

    /**
     * An inner class, so the delegate reaches the outer sharedPreferences; subclasses use it as a
     * property delegate with a key and a default.
     */
    protected inner class IntPref(private val key: String, private val default: Int) : ReadWriteProperty<Any?, Int> {

        /**
         * Returns the default when the key is absent; a key stored with another type throws
         * ClassCastException.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): Int = sharedPreferences.getInt(key, default)

        /**
         * apply returns before the disk write, but a following read already sees the new value.
         */
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) =
            sharedPreferences.edit().putInt(key, value).apply()
    }

    protected inner class BoolPref(private val key: String, private val default: Boolean) :
        ReadWriteProperty<Any?, Boolean> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
            sharedPreferences.getBoolean(key, default)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) =
            sharedPreferences.edit().putBoolean(key, value).apply()
    }
}
