/*
 * Shows places as clustered markers and trip segments as lines on one map, with data from a view
 * model shared across the feature_cumulative_map navigation graph. On view creation it builds the
 * marker creator and segment drawer, takes a policy from the arguments or a default, asks the view
 * model to load each kind of data that policy lists, and registers an animator built from the
 * policy. Each view state replaces the markers and redraws the segments, while view effects move
 * the camera. Marker clicks open a place detail screen.
 */
package pl.norririo.treespot.appGuide.map

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlinx.android.synthetic.main.fragment_cumulative_map_temp.view.*
import library.admistad.pl.map_library.CameraUpdate.getZoom
import library.admistad.pl.map_library.Poi.PoiCreator
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.extensions.getAttrColorRes
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.router.style.RouterStylist
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.map.cumulative.CumulativeMapViewModel
import pl.norririo.treespot.appGuide.map.cumulative.viewData.CumulativeMapViewEffect
import pl.norririo.treespot.appGuide.map.cumulative.viewData.CumulativeMapViewState
import pl.norririo.treespot.appGuide.navGraphViewModel
import pl.norririo.treespot.appGuide.prepareStatusBar
import pl.norririo.treespot.appMap.BaseMapFragment
import pl.norririo.treespot.appMap.poi.Poi
import pl.norririo.treespot.appMap.poi.PoiIconGenerator
import pl.norririo.treespot.appMap.poi.PoiInfoWindowAdapter
import pl.norririo.treespot.coretreespotbridge.extensions.toLatLngAlt
import pl.norririo.treespot.coretreespotbridge.router.Router
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.DefaultCumulativeMapAnimator
import pl.norririo.treespot.guideCommon.cumulativeMap.getCumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.guideCommon.item.putItemId

class CumulativeMapFragment : BaseMapFragment() {

    override fun getBaseMapLayoutId() = R.layout.fragment_cumulative_map_temp

    private val userLocationViewModel by navGraphViewModel<UserLocationViewModel>(R.id.feature_cumulative_map)

    /**
     * Scoped to the same navigation graph id as the user location model, so both are shared by the
     * destinations of that graph.
     */
    private val viewModel by navGraphViewModel<CumulativeMapViewModel>(R.id.feature_cumulative_map)

    private lateinit var policy: CumulativeMapPolicy

    private lateinit var draftsman: SegmentDraftsman

    private lateinit var poiCreator: PoiCreator<Poi>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareUserLocationPosition(userLocationViewModel)
        prepareUserLocationButton(requireView().location_button, userLocationViewModel)
        // Both lateinit fields must be set before the observers below are registered, because
        // renderViewState reads them and an unset lateinit throws on access.
        poiCreator = createPoiCreator()
        draftsman = createDraftsman()
        // Falls back to the default when there are no arguments or when getCumulativeMapPolicy
        // yields null for them.
        policy = arguments?.let(::getCumulativeMapPolicy) ?: createDefaultPolicy()
        // Each entry starts its own load, so an empty list requests nothing and a repeated entry
        // requests the same kind of data again.
        policy.loadPolicies.forEach { loadPolicy ->
            when (loadPolicy) {
                is CumulativeMapLoadPolicy.Trip -> viewModel.loadSegments(loadPolicy.modifiers)
                is CumulativeMapLoadPolicy.Places -> viewModel.loadPois(loadPolicy.modifiers)
                is CumulativeMapLoadPolicy.Events -> viewModel.loadEvents(loadPolicy.modifiers)
            }
        }
        val animator = DefaultCumulativeMapAnimator(
            policy.animatePolicy
        )
        viewModel.registerAnimator(animator)

        // Null states are skipped, and both observers are bound to the view lifecycle, so they
        // stop when the view is destroyed.
        viewModel.viewStateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        viewModel.viewEffectData.observeEvent(viewLifecycleOwner, ::renderViewEffect)
        prepareClicks()
        requireActivity().prepareStatusBar(context)
        prepareToolbar()
    }

    private fun prepareToolbar() {
        requireView().toolbar.setMenu(R.menu.menu_basic)
        requireView().toolbar.setTextTitleColorRes(R.color.white)
        requireView().toolbar.title = getString(R.string.map)
        requireView().toolbar.setOnNavigationClick {
            requireActivity().onBackPressed()
        }
        // Returning true marks the click as handled, but the drawer only opens when the hosting
        // activity implements DrawerMenuView.
        requireView().toolbar.menu.findItem(R.id.menu_drawer).setOnMenuItemClickListener {
            (requireActivity() as? DrawerMenuView)?.openMenu()
            true
        }
    }

    /**
     * dip turns 25 dp into pixels for the current screen density before the default policy
     * receives it.
     */
    private fun createDefaultPolicy() =
        CumulativeMapPolicy.createDefault(dip(25))

    // Map clicks are forwarded to the view model together with the active router
    private fun prepareClicks() {
        TreespotApplication.controlledRouter.post { router: Router ->
            getMapView().runOnMap { map ->
                map.setOnMapClickListener { latLng -> onMapClicked(latLng, map, router) }
            }
        }
    }

    internal fun onMapClicked(latLng: LatLng, map: GoogleMap, router: Router) {
        viewModel.onMapClicked(latLng.toLatLngAlt(), map.getZoom(), router)
    }

    private fun renderViewEffect(viewEffect: CumulativeMapViewEffect) {
        // MoveToPosition is the only effect handled here, and the camera move waits until runOnMap
        // supplies the map.
        when (viewEffect) {
            is CumulativeMapViewEffect.MoveToPosition -> getMapView().runOnMap {
                moveMap(viewEffect.cameraPositionUpdate, it)
            }
        }
    }

    private fun renderViewState(viewState: CumulativeMapViewState) {
        // The full pois list from every state replaces the previous markers instead of adding to
        // them.
        poiCreator.items = viewState.pois
        // Segments are drawn in the theme's colorPrimary with the value 1.5f given to
        // OneColorStyling.
        draftsman.draw(
            segments = viewState.segments,
            styling = RouterStylist.OneColorStyling(
                loadColor(
                    requireContext().getAttrColorRes(R.attr.colorPrimary)
                ), 1.5f
            )
        )
    }

    private fun startDetail(item: BaseItem) {
        findNavController().navigate(
            R.id.action_cumulativeMapFragment_to_place_detail_feature,
            Bundle().putItemId(item.id)
        )
    }

    /**
     * Passing 5 as minClusterSize sets the clustering threshold, and the LatLng conversion returns
     * its input unchanged. The click handler ignores its second argument and opens the detail
     * screen for the poi's item.
     */
    private fun createPoiCreator() = PoiCreator(
        mapView = getMapView(),
        context = context,
        infoWindowAdapter = PoiInfoWindowAdapter(context),
        minClusterSize = 5,
        onMarkerClick = { poi, _ -> startDetail(poi.item) },
        mapLatLngToPoiConvert = { it },
        iconGenerator = PoiIconGenerator(requireContext())
    )

    private fun createDraftsman() = SegmentDraftsman(getMapView())

}
