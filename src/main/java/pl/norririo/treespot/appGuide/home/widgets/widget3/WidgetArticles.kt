/*
 * Connects a widget view to Widget3Model. The init block sets up a horizontal article list that
 * snaps rows to the start, routes row clicks to article details, and routes the see-more button to
 * the full article list, all through RecommendedArticlesPort. startListening pushes each published
 * article list into the view and shows the widget only when the list has entries.
 */
package pl.norririo.treespot.appGuide.home.widgets.widget3

import android.view.Gravity
import android.view.View
import android.widget.Button
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.article.list.recyclerView.ArticleViewHolderManager
import pl.norririo.treespot.appGuide.article.thumbnail.RecommendedArticlesPort
import pl.norririo.treespot.guideCommon.article.list.ArticleList
import pl.norririo.treespot.treespotCommon.language.NamedItemCallback

class WidgetArticles(
    val view: View,
    private val widget3Model: Widget3Model,
    private val recommendedArticlesPort: RecommendedArticlesPort
) {

    init {
        view.findViewById<ArticleList>(R.id.recommended_articles_list).initialize(
            itemManager = ArticleViewHolderManager(),
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false),
            snapHelper = GravitySnapHelper(Gravity.START),
            diffCallback = NamedItemCallback()
        )
        // A row click opens one article by its id, while the button below opens the whole article
        // list.
        view.findViewById<ArticleList>(R.id.recommended_articles_list).onRowClickedListener {
            recommendedArticlesPort.startArticleDetail(it.id)
        }

        // The button is found inside view, so it is hidden together with the widget when the list
        // is empty.
        view.findViewById<Button>(R.id.article_list_see_more_button).onClick {
            recommendedArticlesPort.openArticles()
        }
    }

    fun startListening(lifecycleOwner: LifecycleOwner){
        widget3Model.articlesLiveData.observeSkipNull(lifecycleOwner) {
            // A fresh copy of each emitted list is submitted, so the LiveData's list is never the
            // one given to the view.
            view.findViewById<ArticleList>(R.id.recommended_articles_list).submitList(it.toMutableList())
            // For example, an empty query result hides the whole widget, including the see-more
            // button.
            if(it.isNotEmpty()){
                view.showView()
            }else{
                view.hideView()
            }
        }
    }
}
