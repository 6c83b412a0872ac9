package app.common

/**
 * Told each new position of the device, as a point on the map.
 */
fun interface LatLngCallback {
    fun onLatLng(latLng: LatLng2)
}
