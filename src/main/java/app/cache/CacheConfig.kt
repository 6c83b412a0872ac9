package app.cache

/**
 * Settings of the app's HTTP response cache: its folder under the app's cache dir and its size.
 */
data class CacheConfig(
    val directoryName: String,
    val maxSizeBytes: Long
)
