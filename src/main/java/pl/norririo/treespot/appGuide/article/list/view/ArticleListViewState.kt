/*
 * The filtered articles to show, kept in repository order.
 */
package pl.norririo.treespot.appGuide.article.list.view

import pl.norririo.treespot.guideCommon.article.Article

data class ArticleListViewState(val article: List<Article>)
