/*
 * Lists articles in a recycler view and opens the article detail feature with the tapped row's id.
 * The toolbar holds a drawer button and a search field, and each query is sent to the view model.
 * State observation and the full load start in onViewStateRestored. Each state replaces the list
 * and shows or hides an empty placeholder. Opening or closing the search changes whether the
 * toolbar scrolls away.
 */
package pl.norririo.treespot.appGuide.article.list.view

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout

import kotlinx.android.synthetic.main.fragment_article_list.*

import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.article.list.recyclerView.ArticleViewHolderManager
import pl.norririo.treespot.appGuide.navGraphViewModel
import pl.norririo.treespot.appGuide.prepareStatusBar
import pl.norririo.treespot.application_core.SearchViewFacade
import pl.norririo.treespot.guideCommon.item.putItemId

class ArticleListFragment : Fragment(R.layout.fragment_article_list) {

    /**
     * Scoped to the feature_articles navigation graph, so the state and the last query survive
     * going to the detail screen and back.
     */
    private val viewModel by navGraphViewModel<ArticleListViewModel>(R.id.feature_articles)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        article_list_recycler_view.initialize(ArticleViewHolderManager(), LinearLayoutManager(requireContext()))
        article_list_recycler_view.onRowClickedListener {
            // The id goes into the bundle through putItemId, which is the key
            // ArticleDetailFragment reads back with getItemId.
            val bundle = Bundle().putItemId(it.id)
            findNavController().navigate(R.id.action_navArticleListFragment_to_navArticleDetailFeature, bundle)
        }
        prepareToolbar()
        prepareStatusBar(requireActivity(), context!!)
    }

    private fun prepareToolbar() {
        toolbar.setMenu(R.menu.menu_search)
        toolbar.setTextTitleColorRes(R.color.white)
        toolbar.setTitle(R.string.about_melchior)
        toolbar.setOnNavigationClick { requireActivity().onBackPressed() }
        val menu = toolbar.menu
        menu.findItem(R.id.menu_drawer)
            .setOnMenuItemClickListener {
                (requireActivity() as? DrawerMenuView)?.openMenu()
                true
            }
        val searchItem = menu.findItem(R.id.menu_search)
        // The cast throws if the action view of menu_search is not a SearchView.
        val searchView = searchItem.actionView as SearchView
        val searchViewFacade =
            SearchViewFacade(searchView) {
                // Every query text is passed on unchanged; the filtering happens in the view
                // model.
                viewModel.onQuery(it)
            }
        searchViewFacade.prepareSearchView(-1, -1, -1)
        // When the search is collapsed, a flag value of 0 keeps the toolbar fixed. When it is
        // expanded, the toolbar scrolls off with the list and comes back on any scroll up.
        searchViewFacade.collapseOnBack(searchItem, requireActivity(), viewLifecycleOwner) { collapsed ->
            toolbar.appbarLayoutParams
                .run {
                    if (collapsed) scrollFlags = 0
                    else scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // onViewStateRestored runs after onViewCreated for each new view, so the observer is tied
        // to the current view lifecycle, and loadAll runs again each time the view is recreated.
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        viewModel.loadAll()
    }

    private fun renderViewState(viewState: ArticleListViewState) {
        // A new mutable copy of the articles is submitted on every state.
        val articles = viewState.article.toMutableList()
        article_list_recycler_view.submitList(articles)

        // An empty result, whether from the full load or a query that matches nothing, shows the
        // placeholder.
        if (articles.isEmpty()) {
            articles_empty_list.showView()
        } else articles_empty_list.hideView()
    }
}
