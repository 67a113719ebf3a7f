/*
 * Base for map screens. It inflates a subclass's base map layout, lays the screen layout over it
 * and forwards lifecycle calls to the map view, whose camera starts at the settings' base target
 * and zoom. A subclass can hook a UserLocationViewModel: its effects draw the user marker, move or
 * rotate the camera or show toasts, and its state picks the button icon. mapView is set in
 * onCreateView, so the helpers work only while the view exists.
 */
package pl.norririo.treespot.appMap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import library.admistad.pl.map_library.AsyncMapView
import org.koin.android.ext.android.get
import pl.norririo.framework.core_treespot_framework.configuration.AbstractApplicationSettings
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButtonState
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewEffect
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.toast
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.treespot.appGuideUi.R
import pl.norririo.treespot.coretreespotbridge.extensions.toLatLng

/**
 * A map screen: the base map layout, which holds the map view `map_view`, with the screen's own
 * layout laid over it.
 */
abstract class BaseMapFragment : Fragment() {

    /**
     * Set by prepareUserLocationPosition; while it is null, onStart starts nothing.
     */
    private var userLocationViewModel: UserLocationViewModel? = null

    /**
     * The one user marker on the map, replaced on each position effect.
     */
    private var userMarker: Marker? = null

    private lateinit var mapView: AsyncMapView

    /**
     * The layout must contain an AsyncMapView with id map_view.
     */
    @LayoutRes
    abstract fun getBaseMapLayoutId(): Int

    @LayoutRes
    open fun getLayoutId() = R.layout.empty_layout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (inflater.inflate(getBaseMapLayoutId(), container, false) as ViewGroup).also {
            // Added after the base layout's children, so it draws over the map.
            inflater.inflate(getLayoutId(), it, true)
            mapView = it.findViewById(R.id.map_view)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView.onCreate(savedInstanceState)
        mapView.runOnMap {
            // Target and zoom come from the AbstractApplicationSettings resolved through Koin.
            val (target, zoom) = get<AbstractApplicationSettings>().baseCameraUpdateIngredients
            it.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom))
        }
    }

    fun getMapView() = mapView

    /**
     * Shows the user's position and moves the camera as [viewModel] says; a drag of the user's
     * stops the following. The view model is started on each start of this fragment.
     */
    fun prepareUserLocationPosition(viewModel: UserLocationViewModel) {
        userLocationViewModel = viewModel
        viewModel.effectData.observeEvent(viewLifecycleOwner) { effect -> mapView.runOnMap { render(effect, it) } }
        mapView.runOnMap { map ->
            map.setOnCameraMoveStartedListener {
                // Only gestures notify the view model. The moveCamera calls in render report a
                // non-gesture reason, so they do not stop following.
                if (it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) viewModel.onUserMovedMap()
            }
        }
    }

    fun prepareUserLocationButton(button: FloatingActionButton, viewModel: UserLocationViewModel) {
        button.onClick(viewModel::onUserLocationButtonClicked)
        viewModel.stateData.observeSkipNull(viewLifecycleOwner) {
            button.setImageResource(
                when (it.buttonStateUser) {
                    UserLocationButtonState.IDLE -> R.drawable.user_location_idle
                    UserLocationButtonState.FOLLOW_LOCATION -> R.drawable.user_location_follow
                    UserLocationButtonState.FOLLOW_ROTATION -> R.drawable.user_location_rotation
                }
            )
        }
    }

    fun moveMap(update: CameraPositionUpdate, map: GoogleMap) {
        update.toCameraUpdate()?.let { map.moveCamera(it) }
    }

    fun zoomToPoints(update: CameraPositionUpdate) = mapView.runOnMap { moveMap(update, it) }

    /**
     * Dialog rows are offset by MAP_TYPE_NORMAL (1): row 0 is normal and row 2 sets type 3. The
     * array must list layers in map type order. A current type of MAP_TYPE_NONE gives -1, so no
     * row is checked.
     */
    fun layerPicker() = mapView.runOnMap { map ->
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.map_layers)
            .setSingleChoiceItems(R.array.map_layers, map.mapType - GoogleMap.MAP_TYPE_NORMAL) { dialog, which ->
                map.mapType = which + GoogleMap.MAP_TYPE_NORMAL
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The camera is read first so that rotation and reset keep its current target, zoom and tilt.
     */
    private fun render(effect: UserLocationViewEffect, map: GoogleMap) {
        val camera = map.cameraPosition
        when (effect) {
            is UserLocationViewEffect.ShowUserPosition -> {
                // Removing the old marker first keeps only one user marker on the map.
                userMarker?.remove()
                userMarker = map.addMarker(
                    MarkerOptions().position(effect.position.toLatLng()).anchor(0.5f, 0.5f).icon(
                        BitmapDescriptorFactory.fromBitmap(resources.getDrawable(R.drawable.user_location_marker, null).toBitmap())
                    )
                )
            }
            is UserLocationViewEffect.MoveToPoint -> map.moveCamera(CameraUpdateFactory.newLatLng(effect.position.toLatLng()))
            is UserLocationViewEffect.SetNewBearing -> map.moveCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition(effect.position?.toLatLng() ?: camera.target, camera.zoom, camera.tilt, effect.bearing.toFloat())
            ))
            // Keeps target and zoom, and sets tilt and bearing back to 0.
            UserLocationViewEffect.ResetCamera ->
                map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(camera.target, camera.zoom, 0f, 0f)))
            UserLocationViewEffect.NoLocationFound -> toast(getString(R.string.location_not_found))
            UserLocationViewEffect.LocationDisabled -> toast(getString(R.string.location_disabled))
            UserLocationViewEffect.NoPermission -> toast(getString(R.string.location_permission_denied))
        }
    }

    override fun onStart() {
        super.onStart()
        userLocationViewModel?.start()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        // The map view is paused before the fragment, and destroyed before its view goes away.
        mapView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // onLowMemory can arrive before onCreateView has set mapView, hence the check.
        if (::mapView.isInitialized) mapView.onLowMemory()
    }
}
