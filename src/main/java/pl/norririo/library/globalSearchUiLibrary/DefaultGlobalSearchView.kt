/*
 * Gives GlobalSearchView over SearchResult its layout resource and child views. The query view,
 * label view and result list are looked up by id lazily, so each is found on first access. The
 * init block then calls onViewInitialized. prepareList sets up the result list with a row
 * inflater, a linear layout manager and divider lines, and an empty query is reported with a
 * toast.
 */
package pl.norririo.library.globalSearchUiLibrary

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import pl.norririo.library.globalSearchLibrary.globalSearchView.queryLabel.QueryLabelView
import pl.norririo.library.globalSearchLibrary.globalSearchView.queryView.QueryView
import pl.norririo.library.globalSearchLibrary.globalSearchView.search.GlobalSearchView
import pl.norririo.library.globalSearchLibrary.searchListView.SearchResultList
import pl.norririo.library.globalSearchLibrary.searchListView.SearchResultRow
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.library.lists.recyclerView.normal.SimpleViewHolderManager
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.library.view_utils_library.toast

open class DefaultGlobalSearchView(context: Context, attrs: AttributeSet) :
    GlobalSearchView<SearchResult>(context, attrs) {
    override val layoutId: Int = R.layout.global_search_view

    override val queryView: QueryView by lazy {
        findViewById<DefaultQueryView>(R.id.global_search_query)
    }

    override val queryLabelView: QueryLabelView by lazy {
        findViewById<DefaultQueryLabelView>(R.id.global_search_label)
    }

    override val resultList: BaseRecyclerView<SearchResultRow> by lazy {
        findViewById<SearchResultList>(R.id.global_search_result_list)
    }

    /**
     * Kotlin runs initializers in declaration order, so layoutId and the lazy delegates above are
     * already set when onViewInitialized runs; moving this block above them would run it before
     * they exist.
     */
    init {
        onViewInitialized()
    }

    /**
     * Each row is inflated from row_search_result with the lambda's argument as parent but not
     * attached (false), because the list attaches rows itself, then wrapped in a SearchViewHolder.
     * Dividers follow the layout manager's orientation, which is vertical by default.
     */
    override fun prepareList(searchResultList: BaseRecyclerView<SearchResultRow>) {
        val viewHolderManager = SimpleViewHolderManager {
            val view = layoutInflater.inflate(R.layout.row_search_result, it, false)
            SearchViewHolder(view)
        }
        val layoutManager = LinearLayoutManager(context)
        val decoration = DividerItemDecoration(context, layoutManager.orientation)
        resultList.initialize(viewHolderManager, layoutManager)
        resultList.addItemDecoration(decoration)
    }

    override fun showEmptyQueryMessage() {
        toast(context, context.getString(R.string.global_search_bad_query))
    }
}
