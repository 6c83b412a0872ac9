package app.okhttp

import app.cms.AppConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Builds the app's OkHttp clients: the shared application interceptors, then the client's own
 * network interceptors, in list order.
 */
object OkHttpClientFactory {

    @JvmStatic
    fun create(
        config: AppConfig,
        interceptors: List<Interceptor>,
        networkInterceptors: List<Interceptor>
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        interceptors.forEach { builder.addInterceptor(it) }
        networkInterceptors.forEach { builder.addNetworkInterceptor(it) }
        return builder.build()
    }
}
