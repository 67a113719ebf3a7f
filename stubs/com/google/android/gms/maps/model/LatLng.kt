// Stand-in for the Google Maps SDK (renderer on Play services, absent here).
package com.google.android.gms.maps.model

data class LatLng(val latitude: Double, val longitude: Double)
