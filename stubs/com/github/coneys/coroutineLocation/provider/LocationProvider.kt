// Stand-in for com.github.coneys coroutineLocation's location provider (cached and observed locations through LocationManager).
package com.github.coneys.coroutineLocation.provider

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.github.coneys.applicationContext
import com.github.coneys.coroutineLocation.state.LocationState
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

private val locationManager: LocationManager
    get() = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

private val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)

private val enabledProvider: String?
    get() = providers.firstOrNull { locationManager.isProviderEnabled(it) }

private fun unavailableState(): LocationState? = when {
    ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) !=
        PackageManager.PERMISSION_GRANTED -> LocationState.NoPermission
    enabledProvider == null -> LocationState.LocationDisabled
    else -> null
}

@SuppressLint("MissingPermission")
fun getLastCachedLocation(): LocationState = unavailableState()
    ?: providers.firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) }?.let { LocationState.Success(it) }
    ?: LocationState.NoLocation

/**
 * Emits the last known location, then every update at the request's interval and displacement;
 * ends after a NoPermission or LocationDisabled state.
 */
@SuppressLint("MissingPermission")
fun observeLocation(locationRequest: LocationRequest): Flow<LocationState> = callbackFlow {
    val listener = LocationListener { trySend(LocationState.Success(it)) }
    val unavailable = unavailableState()
    if (unavailable == null) {
        val provider = enabledProvider!!
        locationManager.getLastKnownLocation(provider)?.let { trySend(LocationState.Success(it)) }
        locationManager.requestLocationUpdates(
            provider, locationRequest.interval, locationRequest.smallestDisplacement, listener, Looper.getMainLooper()
        )
    } else {
        trySend(unavailable)
        close()
    }
    awaitClose { locationManager.removeUpdates(listener) }
}
