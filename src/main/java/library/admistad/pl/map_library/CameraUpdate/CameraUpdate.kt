/*
 * Reads the zoom level of a GoogleMap's current camera position.
 */
package library.admistad.pl.map_library.CameraUpdate

import com.google.android.gms.maps.GoogleMap

fun GoogleMap.getZoom() = cameraPosition.zoom
