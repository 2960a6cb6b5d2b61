// Stand-in for CoLocation (com.patloew.colocation, not served by any registry): the coroutine
// wrapper the parcel lists ask for location updates. Only the members the app calls; the updates
// come from the platform LocationManager, which Robolectric shadows.
package com.patloew.colocation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

interface CoLocation {

    /** Location fixes as the request asks for them, until the flow's collection stops. */
    fun getLocationUpdates(locationRequest: LocationRequest, capacity: Int = Channel.UNLIMITED): Flow<Location>

    /** The device's current location at the given priority; null when no provider has a fix. */
    suspend fun getCurrentLocation(priority: Int): Location?

    companion object {
        fun from(context: Context): CoLocation = PlatformCoLocation(context.applicationContext ?: context)
    }
}

private class PlatformCoLocation(private val context: Context) : CoLocation {

    @SuppressLint("MissingPermission")
    override fun getLocationUpdates(locationRequest: LocationRequest, capacity: Int): Flow<Location> = callbackFlow {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val listener = LocationListener { location -> trySend(location) }
        // The last known fix goes out first, then every update of the enabled providers.
        manager.getProviders(true).forEach { provider ->
            manager.getLastKnownLocation(provider)?.let { trySend(it) }
            // Only the request's interval and smallest displacement are used here; the library
            // hands the whole request, priority and update count included, to the fused location
            // provider.
            manager.requestLocationUpdates(provider, locationRequest.interval, locationRequest.smallestDisplacement, listener, Looper.getMainLooper())
        }
        awaitClose { manager.removeUpdates(listener) }
    }.buffer(capacity)

    /** The freshest last known fix of the enabled providers (the priority picks no provider here). */
    @SuppressLint("MissingPermission")
    override suspend fun getCurrentLocation(priority: Int): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Returns a cached fix and never asks for a new one, unlike the library, which has the
        // fused provider get a fresh fix at the given priority.
        return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }
}
