/*
 * Owns the local SQLite content database. It creates the database from a bundled schema script,
 * runs queries converted row by row, and replaces all content in one transaction. A replaying
 * subject signals readiness: it emits at construction when items already exist and after every
 * successful replacement. hasContent lets the manager tell a first load from an update.
 */
package pl.norririo.framework.core_database.controlledDatabase

import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.core.database.sqlite.transaction
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import pl.norririo.library.sqlbuilder.Sql

class ControlledDatabase(private val context: Context) : SQLiteOpenHelper(context, "content.db", null, 1) {

    private val ready = BehaviorSubject.create<Unit>()

    /**
     * Emits whenever the content is in place, and replays the last emission to late subscribers.
     */
    val dataReady: Observable<Unit> = ready

    internal val hasContent: Boolean
        get() = ready.hasValue()

    init {
        // Opening readableDatabase runs onCreate on first use, so the count sees the schema; this
        // does disk work during construction.
        if (DatabaseUtils.queryNumEntries(readableDatabase, "item") > 0) ready.onNext(Unit)
    }

    override fun onCreate(db: SQLiteDatabase) {
        execute(db, context.assets.open("schema.sql").bufferedReader().use { it.readText() })
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * Reading stops at the first failed moveToNext, so convert must read only the current row and
     * must not move the cursor.
     */
    fun <T> query(sql: Sql, convert: (Cursor) -> T): List<T> =
        readableDatabase.rawQuery(sql.text, sql.args.toTypedArray()).use { cursor ->
            generateSequence { if (cursor.moveToNext()) convert(cursor) else null }.toList()
        }

    internal fun replaceContent(script: String) {
        writableDatabase.transaction {
            // Only these tables are cleared; rows in any other table stay as they are.
            listOf("item", "item_translation", "category", "multimedia", "trip_place").forEach { delete(it, null, null) }
            // If the script throws, the transaction rolls back, the old content stays and ready
            // does not emit.
            execute(this, script)
        }
        ready.onNext(Unit)
    }

    /**
     * Runs a script whose statements each end with `;` at the end of a line.
     */
    private fun execute(db: SQLiteDatabase, script: String) {
        // A semicolon inside a line is kept. For example, "a; b;\nc;" yields "a; b" and "\nc", and
        // the empty tail is filtered out.
        script.split(Regex(";\\s*$", RegexOption.MULTILINE)).filter { it.isNotBlank() }.forEach(db::execSQL)
    }
}
