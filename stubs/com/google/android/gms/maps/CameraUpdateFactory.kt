// Stand-in for the Google Maps SDK (renderer on Play services, absent here).
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.log2
import kotlin.math.max

class CameraUpdate internal constructor(internal val transform: (CameraPosition) -> CameraPosition)

object CameraUpdateFactory {

    private const val TILE_SIZE = 256
    private const val VIEWPORT_SIZE = 1080

    fun newLatLng(latLng: LatLng) = CameraUpdate { it.copy(target = latLng) }

    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { it.copy(target = latLng, zoom = zoom) }

    fun newCameraPosition(cameraPosition: CameraPosition) = CameraUpdate { cameraPosition }

    /**
     * Centres the bounds and picks the zoom at which their larger span fills a nominal viewport less the padding.
     */
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate {
        val span = max(
            bounds.northeast.latitude - bounds.southwest.latitude,
            bounds.northeast.longitude - bounds.southwest.longitude
        )
        val zoom = log2((VIEWPORT_SIZE - 2 * padding).coerceAtLeast(1) * 360.0 / TILE_SIZE / span)
        it.copy(target = bounds.center, zoom = zoom.toFloat().coerceIn(2f, 21f))
    }
}
