/*
 * Shows one trip. On view creation it asks the view model to load the trip named in the arguments,
 * then sets the title and description when the trip arrives and hands its places to the map view
 * model. Both view models are scoped to the feature_trip_detail navigation graph, so screens in
 * that graph share them. The fragment also wires the toolbar menus and, as the port, opens a
 * place's detail.
 */
package pl.norririo.treespot.appGuide.trip.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kotlinx.android.synthetic.main.fragment_trip_detail.*
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.navGraphViewModel
import pl.norririo.treespot.appGuide.prepareStatusBar
import pl.norririo.treespot.appGuide.trip.detail.content.TripDetailPort
import pl.norririo.treespot.appGuide.trip.detail.map.TripMapViewModel
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.trip.TripDetail

class TripDetailFragment : Fragment(R.layout.fragment_trip_detail), TripDetailPort {

    private val viewModel: TripDetailFeatureViewModel by navGraphViewModel(R.id.feature_trip_detail)
    private val tripMapViewModel: TripMapViewModel by navGraphViewModel(R.id.feature_trip_detail)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must carry an item id; a missing id throws here.
        viewModel.loadTrip(requireArguments().getItemId()!!)
        // Null values are skipped, so renderTrip only ever gets a loaded trip.
        viewModel.tripData.observeSkipNull(viewLifecycleOwner, ::renderTrip)
        toolbar.setMenu(R.menu.menu_layers)
        toolbar.setMenu(R.menu.menu_basic)
        toolbar.setTextTitleColorRes(R.color.white)
        toolbar.setOnNavigationClick { requireActivity().onBackPressed() }
        // Opens the drawer only when the host activity is a DrawerMenuView; either way the click
        // counts as handled.
        toolbar.menu.findItem(R.id.menu_drawer).setOnMenuItemClickListener {
            (requireActivity() as? DrawerMenuView)?.openMenu()
            true
        }
        toolbar.menu.findItem(R.id.menu_layers).setOnMenuItemClickListener {
            tripMapViewModel.openLayerDialog()
            true
        }
        prepareStatusBar(requireActivity(), requireContext())
    }

    private fun renderTrip(tripDetail: TripDetail) {
        toolbar.setTitle(tripDetail.trip.name)
        tripDetail.description.loadToTextView(trip_description)
        // The map view model publishes these places as its state for the map to draw.
        tripMapViewModel.setTripPlaces(tripDetail.places)
    }

    override fun startPlaceDetail(itemId: ItemId) {
        // The id is put into the arguments bundle, the same way this fragment reads its own id.
        findNavController().navigate(R.id.feature_place_detail, Bundle().putItemId(itemId))
    }
}
