// Stand-in for the Google Maps SDK (renderer on Play services, absent here).
package com.google.android.gms.maps.model

class PolylineOptions {

    internal val points = mutableListOf<LatLng>()
    internal var color = 0xff000000.toInt()

    fun addAll(points: Iterable<LatLng>) = apply { this.points += points }

    fun color(color: Int) = apply { this.color = color }

    fun width(width: Float) = this
}
