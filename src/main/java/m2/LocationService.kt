package m2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import app.common.NyLocation

/**
 * The device's position for location-bound requests such as using a store coupon: the last known
 * fix of any provider, or NyLocation's default position when there is none or no permission.
 */
class LocationService private constructor(private val context: Context) {

    val latLng: NyLocation
        get() = lastKnownLocation()?.let { NyLocation(it.latitude, it.longitude) } ?: NyLocation()

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) {
            return null
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
        // The newest fix among the providers that have one.
        return manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }

    companion object {
        @Volatile
        private var instance: LocationService? = null

        @JvmStatic
        fun getInstance(context: Context): LocationService =
            instance ?: synchronized(this) {
                instance ?: LocationService(context.applicationContext).also { instance = it }
            }
    }
}
