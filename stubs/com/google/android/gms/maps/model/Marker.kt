// Stand-in for the Google Maps SDK (renderer on Play services, absent here).
package com.google.android.gms.maps.model

import android.view.View
import com.google.android.gms.maps.GoogleMap

class Marker internal constructor(private val map: GoogleMap, options: MarkerOptions) {

    var position = requireNotNull(options.position)
    val title = options.title
    val icon = options.icon ?: BitmapDescriptorFactory.defaultMarker()
    val zIndex = options.zIndex
    var tag: Any? = null
    var isInfoWindowShown = false
        private set

    /**
     * The view the info window adapter gave when the info window was last shown.
     */
    var infoWindow: View? = null
        private set

    fun showInfoWindow() {
        infoWindow = map.windowAdapter?.run { getInfoWindow(this@Marker) ?: getInfoContents(this@Marker) }
        isInfoWindowShown = true
    }

    fun remove() {
        map.markerList -= this
    }
}
