// Stand-in for the Google Maps SDK (renderer on Play services, absent here).
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
