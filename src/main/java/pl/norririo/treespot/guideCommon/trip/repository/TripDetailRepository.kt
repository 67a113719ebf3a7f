/*
 * Builds a trip's page on the IO dispatcher from three queries: the trip's place ids from
 * trip_place ordered by position, every place, and the trip row with its attributes and
 * description. The trip's places are joined to it in memory by id, keeping trip_place order.
 */
package pl.norririo.treespot.guideCommon.trip.repository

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
import pl.norririo.treespot.guideCommon.place.repository.toPlace
import pl.norririo.treespot.guideCommon.trip.TripDetail

class TripDetailRepository(private val database: ControlledDatabase) {

    suspend fun getTripDetail(itemId: ItemId): TripDetail? = withContext(Dispatchers.IO) {
        val order = database.query(
            Sql("SELECT place_id FROM trip_place WHERE trip_id = ? ORDER BY position", listOf(itemId.rawValue.toString()))
        ) { it.getInt(0) }
        val places = ItemSqlBuilder().withSimple().filterByType { FilterOption.EQ(it, CategoryType.PLACE) }.buildSql()
        val placesById = database.query(places) { it.toPlace() }.associateBy { it.id.rawValue }
        val trip = ItemSqlBuilder().withSimple().withTripAttributes().withDescription()
            .filterByType { FilterOption.EQ(it, CategoryType.TRIP) }
            .filterById { FilterOption.EQ(it, itemId.rawValue) }.buildSql()
        // Returns null rather than throwing when no trip row has this id and type.
        database.query(trip) {
            // For example, order [4, 9, 4] with place 9 missing gives places 4 and 4: repeats are
            // kept and unknown ids are dropped.
            TripDetail(it.toTrip(), HtmlDescription(it.stringOrNull("description").orEmpty()), order.mapNotNull(placesById::get))
        }.firstOrNull()
    }
}
