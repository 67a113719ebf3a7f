/*
 * Runs caller-built place queries on the IO dispatcher and maps each row through toPlace, which
 * the detail and map repositories also use.
 */
package pl.norririo.treespot.guideCommon.place.repository

import android.database.Cursor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.guide.converters.doubleOrNull
import pl.norririo.framework.guide.converters.intOrNull
import pl.norririo.framework.guide.converters.stringOrNull
import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt
import pl.norririo.library.sqlbuilder.Sql
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.place.Place

class PlaceRepository(private val database: ControlledDatabase) {

    suspend fun getPlaces(sql: Sql): List<Place> = withContext(Dispatchers.IO) { database.query(sql) { it.toPlace() } }
}

internal fun Cursor.toPlace(): Place {
    val lat = doubleOrNull("lat")
    val lng = doubleOrNull("lng")
    // Each missing coordinate becomes 0.0 on its own, while hasPosition is true only when both are
    // present. For example, lat 50.1 with a null lng gives position 50.1,0 and hasPosition false.
    // distance is always null here, and a null id throws NullPointerException.
    return Place(
        ItemId(intOrNull("id")!!),
        LatLngAlt(lat ?: 0.0, lng ?: 0.0),
        stringOrNull("name").orEmpty(),
        intOrNull("category_id"),
        intOrNull("photo_id"),
        stringOrNull("address"),
        stringOrNull("photo"),
        stringOrNull("category_photo"),
        null,
        lat != null && lng != null
    )
}
