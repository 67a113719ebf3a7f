// Stand-in for the Google Maps SDK (renderer on Play services, absent here).
package com.google.android.gms.maps.model

import android.graphics.Bitmap

/**
 * A marker icon: [bitmap], or the default marker when it is null.
 */
class BitmapDescriptor internal constructor(val bitmap: Bitmap?)
