/*
 * Shows a searchable list of places whose data comes from a view model fetched with
 * navGraphViewModel for the feature_places graph. onViewCreated wires the list, toolbar, status
 * bar and map button, then onViewStateRestored starts observing the view model's state and asks it
 * to load everything. Each state that arrives replaces the list contents and toggles an empty-list
 * label. Search text goes to the view model's onQuery, a row click opens the place detail with
 * that row's id, and the map button opens the cumulative map with the view model's current
 * modifiers.
 */
package pl.norririo.treespot.appGuide.place.list.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL

import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.navGraphViewModel
import pl.norririo.treespot.appGuide.place.list.recyclerView.PlaceViewHolderManager
import pl.norririo.treespot.appGuide.place.list.viewData.PlaceListViewState
import pl.norririo.treespot.appGuide.prepareStatusBar
import pl.norririo.treespot.appGuideUi.toolbar.CollapsingListToolbar
import pl.norririo.treespot.application_core.SearchViewFacade
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.putCumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.place.list.PlaceList
import pl.norririo.treespot.treespotCommon.location.LocationCacheLoader

class PlaceListFragment : Fragment(R.layout.fragment_place_list) {

    private val placeListViewModel: PlaceListViewModel by navGraphViewModel(R.id.feature_places)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list must be initialized here because onViewCreated runs before onViewStateRestored,
        // so the adapter and layout manager exist before the first state reaches renderViewState.
        requireView().findViewById<PlaceList>(R.id.place_list_recycler_view)
            .initialize(PlaceViewHolderManager(), LinearLayoutManager(requireContext()))
        requireView().findViewById<PlaceList>(R.id.place_list_recycler_view).onRowClickedListener {
            // Only the clicked row's id is passed on; the detail destination reads it back from
            // the bundle.
            val args = putItemId(
                Bundle(),
                it.id,
            )
            findNavController().navigate(R.id.action_navPlaceListFragment_to_place_detail_feature, args)
        }
        prepareToolbar()
        prepareStatusBar(requireActivity(), requireContext())
        prepareClicks()
    }

    private fun prepareToolbar() {
        requireView().findViewById<CollapsingListToolbar>(R.id.toolbar).apply {
            setMenu(R.menu.menu_search)
            setTextTitleColorRes(R.color.white)
            setTitle(R.string.places)
            setOnNavigationClick { requireActivity().onBackPressed() }
        }
        val menu = requireView().findViewById<CollapsingListToolbar>(R.id.toolbar).menu
        // The safe cast means a host activity that is not a DrawerMenuView ignores the tap;
        // returning true marks the click as handled either way.
        menu.findItem(R.id.menu_drawer).setOnMenuItemClickListener {
            (requireActivity() as? DrawerMenuView)?.openMenu()
            true
        }
        val menuSearch = menu.findItem(R.id.menu_search)
        // Every query typed into the menu's SearchView is forwarded straight to
        // placeListViewModel.onQuery.
        val searchViewFacade = SearchViewFacade(menuSearch.actionView as SearchView, placeListViewModel::onQuery)
        searchViewFacade.prepareSearchView(-1, -1, -1)
        // While search is expanded the toolbar is pinned so the field stays on screen; collapsing
        // restores enter-always scrolling, which hides the toolbar on downward scroll and brings
        // it back on any upward scroll.
        searchViewFacade.collapseOnBack(menuSearch, requireActivity(), viewLifecycleOwner) { expanded ->
            val params = requireView().findViewById<CollapsingListToolbar>(R.id.toolbar).appbarLayoutParams
            if (expanded) {
                params.scrollFlags = SCROLL_FLAG_NO_SCROLL
            } else {
                params.scrollFlags = SCROLL_FLAG_ENTER_ALWAYS or SCROLL_FLAG_SCROLL
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The location cache is loaded first, and only when not already cached, before places are
        // requested.
        LocationCacheLoader.loadIfNotCached()
        // Observing through viewLifecycleOwner drops the observer when the view is destroyed, so
        // each new view registers once, and loadAll runs again on every view creation, including
        // after returning from detail.
        placeListViewModel.stateData
            .observeSkipNull(viewLifecycleOwner, ::renderViewState)
        placeListViewModel.loadAll()
    }

    private fun prepareClicks() {
        requireView().findViewById<ImageView>(R.id.open_map).onClick { startMap() }
    }

    private fun startMap() {
        // The map reuses placeListViewModel.currentModifiers, so it loads places under the same
        // modifiers that currently shape this list.
        val cumulativeMapPolicy = CumulativeMapPolicy(
            CumulativeMapAnimatePolicy.ToPlaces(dip(20), 15.0, false),
            CumulativeMapLoadPolicy.Places(placeListViewModel.currentModifiers)
        )
        findNavController().navigate(
            R.id.action_navPlaceListFragment_to_cumulative_map_feature,
            putCumulativeMapPolicy(
                Bundle(),
                cumulativeMapPolicy
            )
        )
    }

    private fun renderViewState(viewState: PlaceListViewState) {
        // A new list instance is submitted on every state rather than the view state's own
        // collection.
        val listCopy = viewState.places.toMutableList()
        requireView().findViewById<PlaceList>(R.id.place_list_recycler_view).submitList(listCopy)
        // The label follows that copy, so zero places shows the empty_list text and any places
        // hide it.
        if (listCopy.isEmpty()) {
            requireView().findViewById<TextView>(R.id.empty_list).showView()
        } else {
            requireView().findViewById<TextView>(R.id.empty_list).hideView()
        }
    }
}
