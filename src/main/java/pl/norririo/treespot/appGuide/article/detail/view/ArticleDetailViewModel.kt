/*
 * Fetches one article's detail and exposes the loading, success or error state through LiveData
 * for the screen to render.
 */
package pl.norririo.treespot.appGuide.article.detail.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.appGuide.article.detail.viewData.ArticleDetailViewState
import pl.norririo.treespot.guideCommon.article.repository.ArticleDetailRepository
import pl.norririo.treespot.guideCommon.item.ItemId

class ArticleDetailViewModel(private val articleDetailRepository: ArticleDetailRepository) : BaseCoroutineViewModel() {

    private val functionBlock = LoggingFunctionBlock()

    private val mutableStateData = MutableLiveData<ArticleDetailViewState>()
    val stateData: LiveData<ArticleDetailViewState> = mutableStateData

    fun loadArticle(itemId: ItemId) {
        // The key is a fixed name that ignores itemId, so a later call with another article shares
        // the same executeOnce key as the first.
        functionBlock.executeOnce("loadArticle") {
            // The loading state is set synchronously before the coroutine starts, so observers see
            // it even when the fetch finishes quickly.
            mutableStateData.value = ArticleDetailViewState(showLoading = true)
            launch {
                // Any Exception becomes the error state, and the exception itself is not kept.
                mutableStateData.value = try {
                    ArticleDetailViewState(showSuccess = true, articleDetail = articleDetailRepository.getArticleDetail(itemId))
                } catch (e: Exception) {
                    ArticleDetailViewState(showError = true)
                }
            }
        }
    }
}
