/*
 * Holds all loaded articles and filters them by the current query on every render, so changing the
 * query never triggers a reload.
 */
package pl.norririo.treespot.appGuide.article.list.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.appGuide.simpleSqlOfType
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository

class ArticleListViewModel(private val articleRepository: ArticleRepository) : BaseCoroutineViewModel() {

    /**
     * Empty until loadAll finishes. Queries typed earlier filter this empty list and are applied
     * again when the load calls render.
     */
    private var articles = emptyList<Article>()
    private var query = ""

    private val mutableStateData = MutableLiveData<ArticleListViewState>()
    val stateData: LiveData<ArticleListViewState> = mutableStateData

    fun loadAll() {
        launch {
            articles = articleRepository.getArticles(simpleSqlOfType(CategoryType.ARTICLE))
            render()
        }
    }

    fun onQuery(query: String) {
        this.query = query
        render()
    }

    private fun render() {
        // A case-insensitive substring match on the trimmed query, so "  oak " matches "Red Oak".
        // A blank query matches every name.
        mutableStateData.value = ArticleListViewState(articles.filter { it.name.contains(query.trim(), ignoreCase = true) })
    }
}
