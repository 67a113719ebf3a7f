/*
 * A MapView that hands callers the ready GoogleMap through runOnMap, so work against the map waits
 * until the map exists.
 */
package library.admistad.pl.map_library

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView

class AsyncMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MapView(context, attrs) {

    fun runOnMap(action: (GoogleMap) -> Unit) = getMapAsync(action)
}
