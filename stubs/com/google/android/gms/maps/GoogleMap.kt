// Stand-in for the Google Maps SDK (renderer on Play services, absent here).
package com.google.android.gms.maps

import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class GoogleMap internal constructor() {

    val markers = mutableListOf<Marker>()
    val polylines = mutableListOf<Polyline>()
    private var mapClickListener: OnMapClickListener? = null
    private var markerClickListener: OnMarkerClickListener? = null
    private var cameraMoveStartedListener: OnCameraMoveStartedListener? = null
    private var cameraIdleListener: OnCameraIdleListener? = null

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    var mapType = MAP_TYPE_NORMAL

    fun addMarker(options: MarkerOptions) = Marker(this, options).also { markers += it }

    fun addPolyline(options: PolylineOptions) = Polyline(this, options).also { polylines += it }

    fun moveCamera(update: CameraUpdate) {
        cameraMoveStartedListener?.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
        cameraPosition = update.transform(cameraPosition)
        cameraIdleListener?.onCameraIdle()
    }

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        mapClickListener = listener
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) {
        cameraMoveStartedListener = listener
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        cameraIdleListener = listener
    }

    /**
     * The adapter is dropped in this stub, so no info window is ever built, unlike the SDK, which
     * asks the adapter for a tapped marker's window or contents.
     */
    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) {}

    fun performClick(latLng: LatLng) {
        mapClickListener?.onMapClick(latLng)
    }

    fun performClick(marker: Marker) {
        // With no listener, or a false result, the stub only centres the camera on the marker. The
        // SDK's default also opens that marker's info window.
        if (markerClickListener?.onMarkerClick(marker) != true) {
            moveCamera(CameraUpdateFactory.newLatLng(marker.position))
        }
    }

    fun interface OnMapClickListener {
        fun onMapClick(latLng: LatLng)
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnCameraMoveStartedListener {
        fun onCameraMoveStarted(reason: Int)

        companion object {
            const val REASON_GESTURE = 1
            const val REASON_DEVELOPER_ANIMATION = 3
        }
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): View?
        fun getInfoContents(marker: Marker): View?
    }

    companion object {
        const val MAP_TYPE_NORMAL = 1
    }
}
