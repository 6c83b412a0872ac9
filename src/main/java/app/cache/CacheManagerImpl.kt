package app.cache

import app.cms.AppConfig
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File

/**
 * The app's HTTP response cache: set up once at start on the shared OkHttp client, after which
 * [cachedClient] answers cacheable requests from disk.
 */
class CacheManagerImpl(@Suppress("UNUSED_PARAMETER") kind: Int) {

    /** The shared client with the disk cache; null until [initialize] ran. */
    var cachedClient: OkHttpClient? = null
        private set

    fun initialize(config: CacheConfig, client: OkHttpClient) {
        val directory = File(AppConfig.appContext.cacheDir, config.directoryName)
        cachedClient = client.newBuilder()
            .cache(Cache(directory, config.maxSizeBytes))
            .build()
    }
}
