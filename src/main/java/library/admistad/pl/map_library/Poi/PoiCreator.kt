/*
 * Setting items or a zoom change triggers draw, which runs once the map is ready. Draw removes
 * every previous marker and then rebuilds both marker maps. A click is resolved by looking the
 * marker up in those maps: an item marker calls both item callbacks, and a cluster marker moves
 * the camera. All positions pass through mapLatLngToPoiConvert first.
 */
package library.admistad.pl.map_library.Poi

import android.content.Context
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import library.admistad.pl.map_library.AsyncMapView
import library.admistad.pl.map_library.CameraUpdate.getZoom
import library.admistad.pl.map_library.Clustering.ClusterItem
import library.admistad.pl.map_library.Clustering.DefaultCachedIconGenerator
import kotlin.math.floor
import kotlin.math.pow

/**
 * Draws one marker per item, or one marker per grid cell of the current zoom that holds at least
 * [minClusterSize] items, again whenever the zoom changes. A tap on a cluster zooms in to its items.
 */
class PoiCreator<T : ClusterItem>(
    private val mapView: AsyncMapView,
    context: Context?,
    infoWindowAdapter: GoogleMap.InfoWindowAdapter,
    private val minClusterSize: Int,
    private val onClusterItemClick: (T) -> Unit = {},
    private val onMarkerClick: (T, Marker) -> Unit,
    private val mapLatLngToPoiConvert: (LatLng) -> LatLng = { it },
    private val iconGenerator: DefaultCachedIconGenerator<T>
) {

    // Both maps are cleared on every draw, so lookups only find markers from the latest draw.
    private val itemMarkers = mutableMapOf<Marker, T>()
    private val clusterMarkers = mutableMapOf<Marker, List<T>>()
    // Zoom of the last draw; the idle listener compares against it, so panning without a zoom
    // change does not redraw.
    private var drawnZoom = 0f

    // Read during each draw, so a replacement applies from the next draw on.
    var markerCreator = MarkerCreator<T>()

    var items: List<T> = emptyList()
        set(value) {
            // Every assignment redraws, even if the new list holds the same items.
            field = value
            draw()
        }

    init {
        // These setters replace any other info window adapter, marker-click listener or
        // camera-idle listener on the same GoogleMap.
        mapView.runOnMap { map ->
            map.setInfoWindowAdapter(infoWindowAdapter)
            map.setOnMarkerClickListener { onMarkerClicked(map, it) }
            map.setOnCameraIdleListener { if (map.getZoom() != drawnZoom) draw() }
        }
    }

    // Runs asynchronously through runOnMap, so it uses whatever items holds when the map callback
    // fires.
    private fun draw() = mapView.runOnMap { map ->
        (itemMarkers.keys + clusterMarkers.keys).forEach(Marker::remove)
        itemMarkers.clear()
        clusterMarkers.clear()
        drawnZoom = map.getZoom()
        // The cell side halves with each zoom level: 140.625 degrees at zoom 0, and 140.625 / 8 ≈
        // 17.58 at zoom 3.
        val cell = CELL_DEGREES_AT_ZOOM_0 / 2.0.pow(map.getZoom().toDouble())
        // The key is the cell index pair. With a cell of 17.58, latitude 52.2 gives floor(2.97) =
        // 2 and longitude 21.0 gives 1. A point at latitude 54 gives floor(3.07) = 3 and lands in
        // another cell.
        items.groupBy { position(it).run { floor(latitude / cell) to floor(longitude / cell) } }.values.forEach { group ->
            if (group.size >= minClusterSize) {
                // A cluster marker has the default icon, sits at the centre of its items' bounds
                // and carries the item count as its title.
                val marker = map.addMarker(MarkerOptions().position(bounds(group).center).title(group.size.toString()))
                clusterMarkers[marker] = group
            } else group.forEach { item ->
                val marker = map.addMarker(markerCreator.createMarker(item, position(item), iconGenerator.getIcon(item)))
                // The tag lets other code, such as the info window adapter, get the item back from
                // the marker.
                marker.tag = item
                itemMarkers[marker] = item
            }
        }
    }

    // Returning false for item markers lets the map keep its default click handling. Returning
    // true for clusters suppresses it.
    private fun onMarkerClicked(map: GoogleMap, marker: Marker): Boolean {
        itemMarkers[marker]?.let { item ->
            onClusterItemClick(item)
            onMarkerClick(item, marker)
        }
        val cluster = clusterMarkers[marker] ?: return false
        // Moves the camera without animation. If this changes the zoom, the following idle event
        // redraws the map.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds(cluster), CLUSTER_PADDING))
        return true
    }

    // Used for grouping, placing and bounds alike, so all three agree on where an item is.
    private fun position(item: T) = mapLatLngToPoiConvert(item.position)

    // Groups from groupBy are never empty, so the builder always has at least one point.
    private fun bounds(items: List<T>) =
        items.fold(LatLngBounds.Builder()) { builder, item -> builder.include(position(item)) }.build()

    private companion object {
        // 100 × 360 / 256 = 140.625 degrees.
        const val CELL_DEGREES_AT_ZOOM_0 = 100 * 360.0 / 256
        const val CLUSTER_PADDING = 100
    }
}
