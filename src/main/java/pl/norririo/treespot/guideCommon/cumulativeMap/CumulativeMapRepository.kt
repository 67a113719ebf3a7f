/*
 * Loads the places, events or trip routes that a cumulative map draws, on the IO dispatcher. Each
 * call reads all items of the type and then filters them in memory against the modifiers, asking
 * the favourites repository for Favourites. Trips become route segments through
 * loadSegmentsFromGpx, called once per trip id.
 */
package pl.norririo.treespot.guideCommon.cumulativeMap

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.application_core.framework_core.GpxFixGpxConverter
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.place.repository.toPlace
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

/**
 * Items of one type that pass every modifier; places and events without a position are left out.
 */
class CumulativeMapRepository(
    private val context: Context,
    private val database: ControlledDatabase,
    private val favouritesRepository: FavouritesRepository
) {

    suspend fun getPlaces(modifiers: List<ItemModifier>) = getPositioned(CategoryType.PLACE, modifiers)

    suspend fun getEvents(modifiers: List<ItemModifier>) = getPositioned(CategoryType.EVENT, modifiers)

    suspend fun getSegments(modifiers: List<ItemModifier>): List<RouteSegment> = withContext(Dispatchers.IO) {
        // The result is the segments of all matching trips, concatenated in query order.
        query(CategoryType.TRIP, modifiers).flatMap { GpxFixGpxConverter.loadSegmentsFromGpx(context, it.id.rawValue) }
    }

    private suspend fun getPositioned(type: CategoryType, modifiers: List<ItemModifier>): List<Place> =
        withContext(Dispatchers.IO) { query(type, modifiers).filter { it.hasPosition } }

    /**
     * Modifiers of one kind are alternatives (any of the ids); each kind given must hold.
     */
    private fun query(type: CategoryType, modifiers: List<ItemModifier>): List<Place> {
        val sql = ItemSqlBuilder().withSimple().filterByType { FilterOption.EQ(it, type) }.buildSql()
        return database.query(sql) { it.toPlace() }
            .filter { place -> modifiers.groupBy { it.javaClass }.values.all { kind -> kind.any { it.accepts(place.id) } } }
    }

    private fun ItemModifier.accepts(id: ItemId) = when (this) {
        ItemModifier.Favourites -> favouritesRepository.isFavourite(id)
        // None always fails its own group, so [Favourites, None] also matches nothing.
        ItemModifier.None -> false
        is ItemModifier.Id -> itemId == id
    }
}
