// Stand-in for the Google Maps SDK (renderer on Play services, absent here).
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class Marker internal constructor(private val map: GoogleMap, options: MarkerOptions) {

    val position = requireNotNull(options.position)
    val zIndex = options.zIndex
    var tag: Any? = null

    fun remove() {
        map.markers -= this
    }
}
