/*
 * Runs a caller-built SQL query on the IO dispatcher and maps each row to an Article from its id,
 * name and photo columns.
 */
package pl.norririo.treespot.guideCommon.article.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.guide.converters.intOrNull
import pl.norririo.framework.guide.converters.stringOrNull
import pl.norririo.library.sqlbuilder.Sql
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideCommon.item.ItemId

class ArticleRepository(private val database: ControlledDatabase) {

    suspend fun getArticles(sql: Sql): List<Article> = withContext(Dispatchers.IO) {
        // A null id throws NullPointerException, a null name becomes empty, and a null photo stays
        // null.
        database.query(sql) { Article(ItemId(it.intOrNull("id")!!), it.stringOrNull("name").orEmpty(), it.stringOrNull("photo")) }
    }
}
