package app.common

import android.content.Context
import app.cms.AppConfig
import okhttp3.Interceptor

/**
 * Makes the application interceptors every app OkHttp client shares: each request carries the
 * shop id, the app's API key, the app version and the user's language.
 */
class ConfigCallAdapters(@Suppress("UNUSED_PARAMETER") kind: Int) {

    fun createInterceptors(key: String, context: Context): List<Interceptor> {
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        return listOf(Interceptor { chain ->
            val request = chain.request().newBuilder()
                .header("X-Shop-Id", AppConfig.getShopId().toString())
                .header("X-Api-Key", key)
                .header("X-App-Version", appVersion)
                .header("Accept-Language", AppConfig.getLanguageCode())
                .build()
            chain.proceed(request)
        })
    }
}
