/*
 * Article detail screen state. ArticleDetailViewModel fills articleDetail together with
 * showSuccess and leaves it null in the loading and error states.
 */
package pl.norririo.treespot.appGuide.article.detail.viewData

import pl.norririo.treespot.guideCommon.article.ArticleDetail

data class ArticleDetailViewState(
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val articleDetail: ArticleDetail? = null
)
