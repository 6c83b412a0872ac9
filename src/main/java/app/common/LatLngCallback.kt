package app.common

interface LatLngCallback {
    /**
     * The location may be null.
     */
    fun onLatLng(latLng: NyLocation?)
}
