package app.interceptor

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that logs each call in debuggable builds: [level] 1 logs the request line
 * and the response code and time, 2 also the request and response headers; 0 logs nothing.
 */
class LoggingInterceptor(context: Context, private val level: Int) : Interceptor {

    private val enabled: Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!enabled || level <= 0) {
            return chain.proceed(request)
        }
        Log.d(TAG, "--> ${request.method} ${request.url}")
        if (level >= 2) {
            Log.d(TAG, request.headers.toString())
        }
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Log.d(TAG, "<-- ${response.code} ${request.url} (${tookMs}ms)")
        if (level >= 2) {
            Log.d(TAG, response.headers.toString())
        }
        return response
    }

    private companion object {
        const val TAG = "OkHttp"
    }
}
