// Stand-in for the Google Maps SDK (renderer on Play services, absent here).
package com.google.android.gms.maps.model

import android.graphics.Bitmap

object BitmapDescriptorFactory {

    fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)

    fun defaultMarker() = BitmapDescriptor(null)
}
