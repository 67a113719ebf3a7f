// Stand-in for the Google Maps SDK (renderer on Play services, absent here).
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class Polyline internal constructor(private val map: GoogleMap, options: PolylineOptions) {

    val points = options.points.toList()
    val color = options.color

    fun remove() {
        map.polylines -= this
    }
}
