/*
 * Draws route segments as polylines once the async map is ready, replacing whatever it drew on the
 * previous call.
 */
package pl.norririo.treespot.appGuide.map

import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import library.admistad.pl.map_library.AsyncMapView
import pl.norririo.framework.core_treespot_framework.router.style.RouterStylist
import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt
import pl.norririo.treespot.coretreespotbridge.extensions.toLatLng
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment

class SegmentDraftsman(private val mapView: AsyncMapView) {

    /**
     * Tracks only the polylines this object added, so a redraw removes them without touching other
     * shapes on the map.
     */
    private val polylines = mutableListOf<Polyline>()

    fun draw(segments: List<RouteSegment>, styling: RouterStylist.OneColorStyling) = mapView.runOnMap { map ->
        polylines.forEach(Polyline::remove)
        polylines.clear()
        // One polyline per segment is collected back into the list. The width scales the base 10,
        // so a factor of 1.5 gives 15.
        segments.mapTo(polylines) { segment ->
            map.addPolyline(
                PolylineOptions().addAll(segment.points.map(LatLngAlt::toLatLng))
                    .color(styling.color)
                    .width(BASE_WIDTH * styling.widthFactor)
            )
        }
    }

    private companion object {
        const val BASE_WIDTH = 10f
    }
}
