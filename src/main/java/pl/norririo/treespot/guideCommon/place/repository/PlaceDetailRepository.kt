/*
 * Assembles one place's page on the IO dispatcher from four queries: its multimedia, the ids of
 * trips linking to it in trip_place, every trip, and the place row with description and contacts.
 * Related trips are found by filtering all trips in memory against those ids.
 */
package pl.norririo.treespot.guideCommon.place.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.guide.converters.stringOrNull
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.Sql
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.description.HtmlDescription
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.getMultimedia
import pl.norririo.treespot.guideCommon.place.PlaceDetail
import pl.norririo.treespot.guideCommon.trip.repository.toTrip

class PlaceDetailRepository(private val database: ControlledDatabase) {

    /**
     * Throws NoSuchElementException when there is no such place.
     */
    suspend fun getPlaceDetail(itemId: ItemId): PlaceDetail = withContext(Dispatchers.IO) {
        val multimedia = database.getMultimedia(itemId)
        // The place id is bound as a text parameter.
        val tripIds = database.query(Sql("SELECT trip_id FROM trip_place WHERE place_id = ?", listOf(itemId.rawValue.toString()))) {
            it.getInt(0)
        }
        val trips = ItemSqlBuilder().withSimple().withTripAttributes()
            .filterByType { FilterOption.EQ(it, CategoryType.TRIP) }.buildSql()
        // Related trips keep the trip query order, not trip_place order. A linked id with no trip
        // item is dropped, and a link listed twice still yields one trip.
        val relatedTrips = database.query(trips) { it.toTrip() }.filter { it.id.rawValue in tripIds }
        val place = ItemSqlBuilder().withSimple().withDescription().withContacts()
            .filterByType { FilterOption.EQ(it, CategoryType.PLACE) }
            .filterById { FilterOption.EQ(it, itemId.rawValue) }.buildSql()
        // Only the first row is used. phone, email and www stay null when their columns are null.
        database.query(place) {
            PlaceDetail(
                it.toPlace(),
                HtmlDescription(it.stringOrNull("description").orEmpty()),
                multimedia,
                relatedTrips,
                it.stringOrNull("phone"),
                it.stringOrNull("email"),
                it.stringOrNull("www")
            )
        }.first()
    }
}
