package pl.norririo.treespot.appGuide.article.list.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository

/**
 * Lists the articles whose name holds the query, all of them while there is none.
 */
class ArticleListViewModel(private val articleRepository: ArticleRepository) : BaseCoroutineViewModel() {

    private var articles = emptyList<Article>()
    private var query = ""

    private val mutableStateData = MutableLiveData<ArticleListViewState>()
    val stateData: LiveData<ArticleListViewState> = mutableStateData

    fun loadAll() {
        launch {
            articles = articleRepository.getArticles(
                ItemSqlBuilder().filterByType { FilterOption.EQ(it, CategoryType.ARTICLE) }.withSimple().buildSql()
            )
            render()
        }
    }

    fun onQuery(query: String) {
        this.query = query
        render()
    }

    private fun render() {
        mutableStateData.value = ArticleListViewState(articles.filter { it.name.contains(query.trim(), ignoreCase = true) })
    }
}
