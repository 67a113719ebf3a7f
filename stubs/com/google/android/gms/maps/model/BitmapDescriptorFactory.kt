// Stand-in for the Google Maps SDK (renderer on Play services, absent here).
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor()

object BitmapDescriptorFactory {

    fun fromBitmap(image: Bitmap) = BitmapDescriptor()

    fun defaultMarker() = BitmapDescriptor()
}
