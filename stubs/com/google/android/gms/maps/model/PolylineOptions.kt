// Stand-in for the Google Maps SDK (renderer on Play services, absent here).
package com.google.android.gms.maps.model

class PolylineOptions {

    val points = mutableListOf<LatLng>()
    var color = 0xff000000.toInt()
        private set
    var width = 10f
        private set

    fun addAll(points: Iterable<LatLng>) = apply { this.points += points }

    fun color(color: Int) = apply { this.color = color }

    fun width(width: Float) = apply { this.width = width }
}
