/*
 * Persists the last content update time in private shared preferences; it reads 0 until a time is
 * stored.
 */
package pl.norririo.framework.core_database.databaseManager

import android.content.Context

class DatabaseManagerMemory(context: Context) : DatabaseUpdateTime {

    private val preferences = context.getSharedPreferences("database_manager", Context.MODE_PRIVATE)

    /**
     * The setter's apply writes in the background, but the next read already returns the new
     * value.
     */
    override var lastUpdate: Long
        get() = preferences.getLong(LAST_UPDATE, 0)
        set(value) = preferences.edit().putLong(LAST_UPDATE, value).apply()

    private companion object {
        const val LAST_UPDATE = "lastUpdate"
    }
}
