/*
 * Callbacks for opening one article's detail or the full article list.
 */
package pl.norririo.treespot.appGuide.article.thumbnail

import pl.norririo.treespot.guideCommon.item.ItemId

interface RecommendedArticlesPort {

    fun startArticleDetail(itemId: ItemId)

    fun openArticles()
}
