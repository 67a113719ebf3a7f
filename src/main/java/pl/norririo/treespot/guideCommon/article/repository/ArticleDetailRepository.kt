/*
 * Loads one article's page on the IO dispatcher. It reads the article's multimedia first, then the
 * name and description through an item query limited to the article type and the given id.
 */
package pl.norririo.treespot.guideCommon.article.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.guide.converters.stringOrNull
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.article.ArticleDetail
import pl.norririo.treespot.guideCommon.description.HtmlDescription
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.getMultimedia

class ArticleDetailRepository(private val database: ControlledDatabase) {

    /**
     * Throws NoSuchElementException when there is no such article.
     */
    suspend fun getArticleDetail(itemId: ItemId): ArticleDetail = withContext(Dispatchers.IO) {
        // This is queried before the article row so that the row mapper can put it straight into
        // the result.
        val multimedia = database.getMultimedia(itemId)
        // Filtering by type as well as id means an id that belongs to a place or trip finds no
        // row.
        val article = ItemSqlBuilder().withName().withDescription()
            .filterByType { FilterOption.EQ(it, CategoryType.ARTICLE) }
            .filterById { FilterOption.EQ(it, itemId.rawValue) }.buildSql()
        database.query(article) {
            // A null name or description becomes an empty string rather than failing.
            ArticleDetail(it.stringOrNull("name").orEmpty(), HtmlDescription(it.stringOrNull("description").orEmpty()), multimedia)
        }.first()
    }
}
