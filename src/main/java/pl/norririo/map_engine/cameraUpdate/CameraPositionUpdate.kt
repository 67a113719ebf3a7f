package pl.norririo.map_engine.cameraUpdate

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt

sealed class CameraPositionUpdate {

    /**
     * The map's camera update, or null when there is nothing to move to.
     */
    abstract fun toCameraUpdate(): CameraUpdate?

    /**
     * Fits all points with [padding] pixels around them; a single point is centred at street zoom.
     */
    class ToPointList(val points: List<LatLngAlt>, val padding: Int) : CameraPositionUpdate() {

        override fun toCameraUpdate(): CameraUpdate? {
            val latLngs = points.map { LatLng(it.latitude, it.longitude) }
            return when (latLngs.size) {
                0 -> null
                1 -> CameraUpdateFactory.newLatLngZoom(latLngs.single(), SINGLE_POINT_ZOOM)
                else -> CameraUpdateFactory.newLatLngBounds(
                    latLngs.fold(LatLngBounds.Builder(), LatLngBounds.Builder::include).build(), padding
                )
            }
        }
    }

    /**
     * Centres [point], at [zoom] when given, else at the current zoom.
     */
    class ToPoint(val point: LatLngAlt, val zoom: Float? = null) : CameraPositionUpdate() {

        override fun toCameraUpdate(): CameraUpdate = LatLng(point.latitude, point.longitude).let {
            if (zoom == null) CameraUpdateFactory.newLatLng(it) else CameraUpdateFactory.newLatLngZoom(it, zoom)
        }
    }

    private companion object {
        const val SINGLE_POINT_ZOOM = 15f
    }
}
