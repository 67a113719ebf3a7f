package pl.norririo.treespot.appGuide.article.thumbnail

import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Navigation asked for by the home articles widget, implemented by the host.
 */
interface RecommendedArticlesPort {

    fun startArticleDetail(itemId: ItemId)

    fun openArticles()
}
