/*
 * Converts between LatLng, LatLngAlt and Location. Converting to LatLng drops the altitude, and
 * converting from LatLng passes no altitude.
 */
package pl.norririo.treespot.coretreespotbridge.extensions

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt

fun LatLngAlt.toLatLng() = LatLng(latitude, longitude)

fun LatLng.toLatLngAlt() = LatLngAlt(latitude, longitude)

fun Location.toLatLngAlt() = LatLngAlt(latitude, longitude, altitude)
