/*
 * Supplies places to the search library's cached source base. loadEntities builds an SQL query for
 * items whose type is the place category and asks the repository for matching places.
 * mapToSearchResult turns one place into a SearchResultPlace, using its name as the query key and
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
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.searchSource.result.SearchResultPlace

class PlaceSearchSource(val placeRepository: PlaceRepository) : CachedSearchSource<Place>() {
    override suspend fun mapToSearchResult(entity: Place): SearchResult {
        return SearchResultPlace(
            entity.id,
            entity.name,
            entity.getCategoryPhoto(ImageSize.MEDIUM)
        )
    }

    override suspend fun loadEntities(): List<Place> {
        val sql = ItemSqlBuilder().withSimple().filterByType {
            FilterOption.EQ(it, CategoryType.PLACE)
        }.buildSql()
        // Copies the repository's result into a new mutable list before returning it.
        return placeRepository.getPlaces(sql).toMutableList()
    }

    class Factory(val placeRepository: PlaceRepository) : SourceFactory {
        override fun create(): SearchSource {
            return PlaceSearchSource(placeRepository)
        }
    }
}
