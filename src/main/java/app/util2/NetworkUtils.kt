package app.util2

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View

/**
 * Device state checks (network, location services) and small view helpers used by the screens.
 */
object NetworkUtils {

    /** True when a network connection is up. */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = isConnected(context)

    /** True when GPS or network location is switched on. */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    @JvmStatic
    fun isLocationServiceEnabled(context: Context): Boolean = isLocationEnabled(context)

    @JvmStatic
    fun layoutInflater(context: Context): LayoutInflater = LayoutInflater.from(context)

    @JvmStatic
    fun hideKeyboard(context: Context, view: View?) = KeyboardUtils.hideKeyboard(context, view)

    @JvmStatic
    fun hideSoftKeyboard(context: Context, view: View?) = KeyboardUtils.hideKeyboard(context, view)
}
