/*
 * Holds a latitude and longitude pair, with fixed default coordinates when none are given.
 */
package app.common

data class NyLocation(
        val latitude: Double = 25.038141,
        val longitude: Double = 121.550246
)
