package com.torlanix.base.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import app.common.LatLng2
import app.common.LatLngCallback
import app.common.NyLocation
import app.dispatch.AppContextHolder
import permission.LocationPermission

/**
 * The member's position for the store pages: asks for the location permission through
 * [permissionChecker] when needed, listens to the GPS and network providers while updates are
 * on, and reports each fix to [callback]. Until a fix arrives the position is the default
 * coordinate of [NyLocation].
 */
class NyLocationManagerV2 @JvmOverloads constructor(
    private val permissionChecker: PermissionHelper,
    private val callback: LatLngCallback,
    private val activity: Activity? = null,
) {
    private val context = activity ?: AppContextHolder.appContext
    private val locationManager = context.getSystemService(LocationManager::class.java)
    private var lastLocation: LatLng2? = null
    private var listening = false

    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            lastLocation = LatLng2(location.latitude, location.longitude)
            callback.onLatLng(LatLng2(location.latitude, location.longitude))
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}
    }

    /** Whether the fine or coarse location permission is granted. */
    fun hasLocationPermission(): Boolean =
        PermissionHelper.LOCATION_PERMISSIONS.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /** Whether the GPS provider (high accuracy) is on. */
    fun checkHighAccuracy(): Boolean =
        locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true

    /** Whether a real fix has arrived (otherwise the position is the default one). */
    fun hasLatLng(): Boolean = lastLocation != null

    /** The last fix, or the default coordinate when there is none yet. */
    fun getCurrentLocation(): LatLng2 =
        lastLocation ?: NyLocation().let { LatLng2(it.latitude, it.longitude) }

    /** Starts listening for fixes, asking for the permission first when it is missing. */
    fun startLocationUpdates() {
        if (hasLocationPermission()) {
            listen()
        } else {
            permissionChecker.requestPermissions(activity, object : PermissionHelper.PermissionCallback {
                override fun onAllGranted() {
                    listen()
                }

                override fun onPermissionGranted(permission: LocationPermission) {
                    // Coarse alone is enough to start listening.
                    listen()
                }
            }, *PermissionHelper.LOCATION_PERMISSIONS)
        }
    }

    /** Stops listening for fixes; the last fix is kept. */
    fun stopLocationUpdates() {
        if (listening) {
            locationManager?.removeUpdates(listener)
            listening = false
        }
    }

    @SuppressLint("MissingPermission")
    private fun listen() {
        val manager = locationManager ?: return
        if (listening || !hasLocationPermission()) return
        listening = true
        manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)?.let { listener.onLocationChanged(it) }
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            if (manager.allProviders.contains(provider)) {
                manager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0f, listener, Looper.getMainLooper())
            }
        }
    }

    companion object {
        private const val UPDATE_INTERVAL_MS = 5_000L
    }
}
