/*
 * Supplies trips to the search library's cached source base. loadEntities builds an SQL query for
 * items whose type is the trip category and asks the repository for matching trips.
 * mapToSearchResult turns one trip into a SearchResultTrip, using its name as the query key and
 * its medium-size category photo as the icon. The nested Factory keeps the repository and builds a
 * new source on each create call, so those sources share only that repository.
 */
package pl.norririo.treespot.guideCommon.searchSource.source

import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.searchLibrary.source.CachedSearchSource
import pl.norririo.library.searchLibrary.source.SearchSource
import pl.norririo.library.searchLibrary.source.SourceFactory
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.searchSource.result.SearchResultTrip
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository

class TripSearchSource(val tripRepository: TripRepository) : CachedSearchSource<Trip>() {
    override suspend fun mapToSearchResult(entity: Trip): SearchResult {
        return SearchResultTrip(
            entity.id,
            entity.name,
            entity.getCategoryPhoto(ImageSize.MEDIUM)
        )
    }

    override suspend fun loadEntities(): List<Trip> {
        val sql = ItemSqlBuilder().withSimple().filterByType {
            FilterOption.EQ(it, CategoryType.TRIP)
        }.buildSql()
        // Copies the repository's result into a new mutable list before returning it.
        return tripRepository.getTrips(sql).toMutableList()
    }

    class Factory(val tripRepository: TripRepository) : SourceFactory {
        override fun create(): SearchSource {
            return TripSearchSource(tripRepository)
        }
    }
}
