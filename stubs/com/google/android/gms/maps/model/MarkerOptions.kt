// Stand-in for the Google Maps SDK (renderer on Play services, absent here).
package com.google.android.gms.maps.model

class MarkerOptions {

    internal var position: LatLng? = null
    internal var zIndex = 0f

    fun position(latLng: LatLng) = apply { position = latLng }

    fun title(title: String?) = this

    fun icon(iconDescriptor: BitmapDescriptor?) = this

    fun anchor(u: Float, v: Float) = this

    fun zIndex(zIndex: Float) = apply { this.zIndex = zIndex }
}
