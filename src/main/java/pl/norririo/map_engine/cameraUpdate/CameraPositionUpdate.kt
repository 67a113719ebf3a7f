/*
 * Describes camera moves in the app's point type and turns them into Google Maps camera updates. A
 * move either frames a list of points with padding or centres on one point, with an optional zoom.
 */
package pl.norririo.map_engine.cameraUpdate

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt

sealed class CameraPositionUpdate {

    abstract fun toCameraUpdate(): CameraUpdate?

    class ToPointList(val points: List<LatLngAlt>, val padding: Int) : CameraPositionUpdate() {

        override fun toCameraUpdate(): CameraUpdate? {
            // Altitude is dropped, and only latitude and longitude reach the map.
            val latLngs = points.map { LatLng(it.latitude, it.longitude) }
            // No points give null so callers can skip the move. A single point is centred at zoom
            // 15, because bounds around one point have no size. Two or more points are framed with
            // padding pixels around them.
            return when (latLngs.size) {
                0 -> null
                1 -> CameraUpdateFactory.newLatLngZoom(latLngs.single(), SINGLE_POINT_ZOOM)
                else -> CameraUpdateFactory.newLatLngBounds(
                    latLngs.fold(LatLngBounds.Builder(), LatLngBounds.Builder::include).build(), padding
                )
            }
        }
    }

    class ToPoint(val point: LatLngAlt, val zoom: Float? = null) : CameraPositionUpdate() {

        override fun toCameraUpdate(): CameraUpdate = LatLng(point.latitude, point.longitude).let {
            // Without a zoom, newLatLng keeps the camera's current zoom level.
            if (zoom == null) CameraUpdateFactory.newLatLng(it) else CameraUpdateFactory.newLatLngZoom(it, zoom)
        }
    }

    private companion object {
        const val SINGLE_POINT_ZOOM = 15f
    }
}
