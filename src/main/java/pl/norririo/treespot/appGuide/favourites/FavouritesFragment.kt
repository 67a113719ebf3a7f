/*
 * Shows the user's favourite places, backed by a view model scoped to the favourites navigation
 * graph, and switches between loading, empty and list layouts as each view state arrives.
 * onViewCreated asks the view model to load places before the list is set up and before the state
 * observer is attached. Row taps and the map button leave through the navigation controller,
 * passing an item id or a map policy in a Bundle.
 */
package pl.norririo.treespot.appGuide.favourites

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.fragment_favourites.view.*

import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.favourites.FavouritesSettings.FavouriteType
import pl.norririo.treespot.appGuide.favourites.viewData.FavouritesListViewState
import pl.norririo.treespot.appGuide.place.list.recyclerView.PlaceViewHolderManager
import pl.norririo.treespot.appGuide.prepareStatusBar
import pl.norririo.treespot.application_core.ApplicationPreferences
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.putCumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

class FavouritesFragment : Fragment(R.layout.fragment_favourites) {

	/**
	 * Every destination in the feature_favourites graph shares this view model, so its state lives
	 * as long as that graph's back stack entry and not just this fragment.
	 */
	private val viewModel: FavouritesViewModel by navGraphViewModels(R.id.feature_favourites) { KoinViewModelFactory(null, null) }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// This runs before loadInitial and before stateData is observed, so any state emitted here
		// reaches renderViewState only if stateData still holds it when observation starts.
		startLoading()
		initializeLists()
		prepareViewModel()
		setTutorialView()
		initializeClicks()
		prepareStatusBar(requireActivity(), context!!)
		prepareToolbar()
	}

	private fun prepareToolbar() {
		requireView().toolbar.setTextTitleColorRes(R.color.white)
		requireView().toolbar.setTitle(R.string.planner)
		requireView().toolbar.setMenu(R.menu.menu_basic)
		requireView().toolbar.setOnNavigationClick { requireActivity().onBackPressed() }
		// The drawer opens only when the host activity implements DrawerMenuView. Returning true
		// marks the click as handled even when the cast fails and nothing opens.
		requireView().toolbar.menu.findItem(R.id.menu_drawer).setOnMenuItemClickListener {
			(requireActivity() as? DrawerMenuView)?.openMenu()
			return@setOnMenuItemClickListener true
		}
	}

	private fun prepareViewModel() {
		viewModel.loadInitial()
		// Observation is bound to the view lifecycle and skips null states, so renderViewState
		// always gets a non-null state while the view exists.
		viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
	}

	private fun initializeClicks() {
		// Tapping the tip saves the tutorial-seen flag and then calls setTutorialView again, which
		// hides the tip.
		requireView().tip_view.onClick {
			ApplicationPreferences().setWasTutorialSeen(true)
			setTutorialView()
		}
		requireView().map_icon.onClick {
			// Trips and places are both filtered to favourites, so the map shows only favourited
			// items.
			val policyList = listOf(
					CumulativeMapLoadPolicy.Trip(filterMode = ItemModifier.Favourites),
					CumulativeMapLoadPolicy.Places(filterMode = ItemModifier.Favourites)
			)
			val policy = CumulativeMapPolicy(
					animatePolicy = CumulativeMapAnimatePolicy.ToTripsAndPlaces(dip(20), false),
					fetchPolicies = policyList
			)
			findNavController().navigate(
					R.id.action_favouritesFragment_to_cumulativeMapFeature,
					Bundle().putCumulativeMapPolicy(policy)
			)
		}
	}

	fun startLoading() {
		viewModel.loadPlaces()
	}

	private fun initializeLists() {
		requireView().favourites_place_list.initialize(PlaceViewHolderManager(), LinearLayoutManager(requireContext()))
		requireView().favourites_place_list.onRowClickedListener { startPlaceDetail(it.id) }
	}

	private fun renderViewState(viewState: FavouritesListViewState) {
		// Only the first true flag is rendered, checked in the order empty, success, loading. For
		// example, if showEmpty and showSuccess are both true, only the empty layout appears. If
		// no flag is true, the views keep their previous visibility.
		when {
			viewState.showEmpty -> renderEmpty(viewState.type)
			viewState.showSuccess -> renderSuccess(viewState = viewState)
			viewState.showLoading -> renderLoading()
		}
		// The map button and its label follow showButtonMap on every state, whichever branch above
		// ran.
		if (viewState.showButtonMap) requireView().map_icon.show() else requireView().map_icon.hide()
		requireView().map_label.setVisibilityBoolean(viewState.showButtonMap)
	}

	private fun renderLoading() {
		requireView().favourites_place_list.hideView()
		requireView().fav_empty_message.hideView()
		requireView().fav_empty_image.hideView()
	}

	private fun renderEmpty(type: FavouriteType) {
		requireView().favourites_place_list.hideView()
		requireView().fav_empty_message.text = type.getEmptyMessage(requireContext())
		requireView().fav_empty_message.showView()
		requireView().fav_empty_image.showView()
	}

	private fun renderSuccess(viewState: FavouritesListViewState) {
		showList()
		// A mutable copy of the places is submitted rather than the view state's list itself.
		requireView().favourites_place_list.submitList(viewState.places.toMutableList())
		requireView().fav_empty_message.hideView()
		requireView().fav_empty_image.hideView()
	}

	private fun showList() {
		requireView().favourites_place_list.showView()
	}

	private fun setTutorialView() {
		// The tip is hidden every time, whatever the saved tutorial-seen flag says.
		requireView().tip_view.visibility = View.GONE
	}

	private fun startPlaceDetail(itemId: ItemId) {
		findNavController().navigate(
				R.id.action_favouritesFragment_to_placeDetailFeature,
				Bundle().putItemId(itemId)
		)
	}
}
