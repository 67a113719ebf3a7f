/*
 * Queries the items of category ARTICLE in a coroutine and publishes them through a read-only
 * LiveData for WidgetArticles. Call load() to run the query and observe articlesLiveData to
 * receive the result. Unlike the trip query, this one adds no extra attributes beyond withSimple.
 */
package pl.norririo.treespot.appGuide.home.widgets.widget3

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.widgetModel.BaseWidgetModel
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository

class Widget3Model(
    lifecycleOwner: LifecycleOwner,
    private val articleRepository: ArticleRepository
): BaseWidgetModel(lifecycleOwner){

    /**
     * Only this class writes the list, and outside code sees it through articlesLiveData.
     */
    private val mutableArticlesLiveData = MutableLiveData<List<Article>>()
    val articlesLiveData: LiveData<List<Article>> = mutableArticlesLiveData

    fun load(){
        launch {
            val sqlBuilder = ItemSqlBuilder()
                .filterByType { FilterOption.EQ(it, CategoryType.ARTICLE) }
                .withSimple()
            // postValue allows the background result to be published. If several results are
            // posted close together, observers may receive only the last one.
            mutableArticlesLiveData.postValue(articleRepository.getArticles(sqlBuilder.buildSql()))
        }
    }
}
