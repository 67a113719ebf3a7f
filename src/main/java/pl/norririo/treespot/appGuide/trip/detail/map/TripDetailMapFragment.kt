/*
 * Shows a trip's places on a map as numbered markers. Both view models come from the navigation
 * graph. State updates replace the marker list and fit the camera to every place. View effects
 * open the layer picker. A marker tap passes the place id to the parent fragment's TripDetailPort.
 * The PoiCreator is built only after the observers are registered, so it must exist before the
 * first state is rendered.
 */
package pl.norririo.treespot.appGuide.trip.detail.map

import android.os.Bundle
import android.view.View
import library.admistad.pl.map_library.Poi.PoiCreator
import pl.norririo.library.android_utils_library.ParentFragmentDelegate
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.dip
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.navGraphViewModel
import pl.norririo.treespot.appGuide.trip.detail.content.TripDetailPort
import pl.norririo.treespot.appGuide.trip.detail.map.viewData.TripMapViewEffect
import pl.norririo.treespot.appGuide.trip.detail.map.viewData.TripMapViewState
import pl.norririo.treespot.appMap.BaseMapFragment

class TripDetailMapFragment : BaseMapFragment() {

    /**
     * Scoped to the feature_trip_detail graph, so these instances are shared with the other
     * fragments of that graph and are not owned by this fragment.
     */
    private val userLocationViewModel: UserLocationViewModel by navGraphViewModel(R.id.feature_trip_detail)
    private val tripMapViewModel: TripMapViewModel by navGraphViewModel(R.id.feature_trip_detail)
    /**
     * Resolved from the parent fragment, which must implement TripDetailPort, or the marker click
     * cannot be forwarded.
     */
    private val contentPort: TripDetailPort by ParentFragmentDelegate<TripDetailPort>()
    /**
     * Assigned in onViewCreated; renderViewState reads it, so state must not be rendered before
     * that assignment.
     */
    private lateinit var poiCreator: PoiCreator<IndexedPoi>

    override fun getBaseMapLayoutId(): Int {
        return R.layout.fragment_trip_map
    }

    override fun getLayoutId(): Int {
        return R.layout.empty_layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareUserLocationPosition(userLocationViewModel)
        tripMapViewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        tripMapViewModel.viewEffectData.observeEvent(viewLifecycleOwner, ::resolveEvent)
        poiCreator = PoiCreator(
            getMapView(),
            context,
            TripPoiInfoWindowAdapter(context),
            1000000,
            onClusterItemClick = { },
            onMarkerClick = { poi, _ -> contentPort.startPlaceDetail(poi.item.id) },
            iconGenerator = TripPoiIconGenerator(requireContext())
        )
        // Replaces the marker creator that PoiCreator was built with, so markers are made by
        // TripMarkerCreator.
        poiCreator.markerCreator = TripMarkerCreator()
    }

    private fun resolveEvent(tripMapViewEffect: TripMapViewEffect) {
        when (tripMapViewEffect) {
            TripMapViewEffect.OpenLayerDialog -> layerPicker()
        }
    }

    private fun renderViewState(viewState: TripMapViewState) {
        // Each place's list position becomes its index, so the third place gets index 2, which
        // TripPoiIconGenerator draws and caches by.
        poiCreator.items = viewState.tripPlaces.mapIndexed { i, it -> IndexedPoi(i, it) }
        // Fits the camera around every place position with 28dp of padding.
        zoomToPoints(CameraPositionUpdate.ToPointList(viewState.tripPlaces.map { it.position }, dip(28)))
    }
}
