package app.common

/**
 * A point on the map, in degrees.
 */
data class LatLng2(
    @JvmField var latitude: Double,
    @JvmField var longitude: Double
)
