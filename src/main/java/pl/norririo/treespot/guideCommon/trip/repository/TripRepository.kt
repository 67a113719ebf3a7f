/*
 * Runs caller-built trip queries on the IO dispatcher and maps rows through toTrip, which the
 * place and trip detail repositories also use.
 */
package pl.norririo.treespot.guideCommon.trip.repository

import android.database.Cursor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.guide.converters.intOrNull
import pl.norririo.framework.guide.converters.stringOrNull
import pl.norririo.library.sqlbuilder.Sql
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.trip.Trip

class TripRepository(private val database: ControlledDatabase) {

    suspend fun getTrips(sql: Sql): List<Trip> = withContext(Dispatchers.IO) { database.query(sql) { it.toTrip() } }
}

/**
 * A null id throws NullPointerException, and a null name becomes empty.
 */
internal fun Cursor.toTrip() = Trip(
    ItemId(intOrNull("id")!!),
    stringOrNull("name").orEmpty(),
    stringOrNull("photo"),
    stringOrNull("category_photo"),
    intOrNull("length"),
    intOrNull("duration")
)
