/*
 * Downloads the content script from contentUrl and hands it to the database. It skips the download
 * when content exists and the server's last-modified time is not newer than the stored one. Each
 * replacement stores the new time and emits on updated.
 */
package pl.norririo.framework.core_database.databaseManager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import java.net.URL

abstract class AbstractDatabaseManager(
    private val database: ControlledDatabase,
    private val updateTime: DatabaseUpdateTime
) {

    abstract val contentUrl: String

    private val updates = PublishSubject.create<Unit>()
    val updated: Observable<Unit> = updates

    /**
     * Blocking; returns whether the content was replaced.
     */
    fun update(): Boolean {
        val connection = URL(contentUrl).openConnection()
        val modified = connection.lastModified
        // A last-modified of 0 means the server sent none, so the content is always fetched again;
        // with no content the download always happens.
        if (database.hasContent && modified != 0L && modified <= updateTime.lastUpdate) return false
        database.replaceContent(connection.getInputStream().bufferedReader().use { it.readText() })
        // Stored only after a successful replacement, so a failed one keeps the old time and the
        // next call tries again.
        updateTime.lastUpdate = modified
        updates.onNext(Unit)
        return true
    }
}
