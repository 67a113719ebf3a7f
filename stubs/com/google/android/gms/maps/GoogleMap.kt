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

    internal val markerList = mutableListOf<Marker>()
    internal val polylineList = mutableListOf<Polyline>()
    internal var windowAdapter: InfoWindowAdapter? = null
    private var mapClickListener: OnMapClickListener? = null
    private var markerClickListener: OnMarkerClickListener? = null
    private var cameraMoveStartedListener: OnCameraMoveStartedListener? = null
    private var cameraIdleListener: OnCameraIdleListener? = null

    val markers: List<Marker> get() = markerList
    val polylines: List<Polyline> get() = polylineList
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    var mapType = MAP_TYPE_NORMAL

    fun addMarker(options: MarkerOptions) = Marker(this, options).also { markerList += it }

    fun addPolyline(options: PolylineOptions) = Polyline(this, options).also { polylineList += it }

    fun moveCamera(update: CameraUpdate) = moveCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)

    fun animateCamera(update: CameraUpdate) = moveCamera(update)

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

    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) {
        windowAdapter = adapter
    }

    /**
     * A tap on the map at [latLng].
     */
    fun performClick(latLng: LatLng) {
        mapClickListener?.onMapClick(latLng)
    }

    /**
     * A tap on [marker]: unless the listener consumes it, the camera centres on the marker and its info window opens.
     */
    fun performClick(marker: Marker) {
        if (markerClickListener?.onMarkerClick(marker) != true) {
            moveCamera(CameraUpdateFactory.newLatLng(marker.position))
            marker.showInfoWindow()
        }
    }

    /**
     * A drag or pinch of the user's that ends at [update].
     */
    fun performGesture(update: CameraUpdate) = moveCamera(update, OnCameraMoveStartedListener.REASON_GESTURE)

    private fun moveCamera(update: CameraUpdate, reason: Int) {
        cameraMoveStartedListener?.onCameraMoveStarted(reason)
        cameraPosition = update.transform(cameraPosition)
        cameraIdleListener?.onCameraIdle()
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
        const val MAP_TYPE_SATELLITE = 2
        const val MAP_TYPE_TERRAIN = 3
        const val MAP_TYPE_HYBRID = 4
    }
}
