/*
 * Immutable coordinate whose altitude defaults to 0. It measures surface distance to another point
 * through the platform location API.
 */
package pl.norririo.library.latlngalt.latLngAlt

import android.location.Location

data class LatLngAlt(val latitude: Double, val longitude: Double, val altitude: Double = 0.0) {

    /**
     * Great-circle distance in metres, altitude ignored.
     */
    fun distanceToPoint(other: LatLngAlt): Double {
        // distanceBetween writes its results into this array; only the first entry, the distance,
        // is read.
        val result = FloatArray(1)
        Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, result)
        return result[0].toDouble()
    }
}
