/*
 * Reports breadcrumb messages and non-fatal exceptions to Firebase Crashlytics through one lazily
 * created shared instance. Most helpers go through log, which forwards INFO entries as "I/tag:
 * msg", or through recordException2. logWebViewUrl writes to Crashlytics directly. Each of these
 * paths checks loggingEnabled first.
 */
package app.util2

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException

class CrashlyticsLogger private constructor() {
    var loggingEnabled = true
    /**
     * The Firebase client is fetched on first access, and collection is switched on at that
     * moment. Callers check loggingEnabled before touching it, so while logging is off the client
     * is never created.
     */
    val crashlytics by lazy {
        FirebaseCrashlytics.getInstance().apply { setCrashlyticsCollectionEnabled(true) }
    }
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still share one logger.
         */
        private val lazyInstance = lazy { CrashlyticsLogger() }
        @JvmStatic
        fun getInstance() = lazyInstance.value
    }

    fun log(priority: Int, tag: String, msg: String) {
        if (loggingEnabled) {
            // Only INFO is forwarded; any other priority is silently dropped.
            when (priority) {
                Log.INFO -> crashlytics.log("I/$tag: $msg")
            }
        }
    }

    fun logAddToCart(avid: Int, title: String) {
        log(Log.INFO, "add_to_cart", "${avid}_${title}")
    }

    fun logHeightWidthRatioError(e: Exception, ratio: String) {
        // The parse failure is attached as the cause, so its stack trace is reported with the
        // ratio text.
        recordException2(Exception("HeightWidthRatio calculate failed, origin ratio text: $ratio", e))
    }

    fun logDeprecatedCall(message: String) {
        recordException2(Exception("Deprecated method called, message: $message"))
    }

    fun logErrorCode(code: String, e: Throwable) {
        // Cancellations are normal control flow and are not reported as errors.
        if (e is CancellationException) return
        recordException2(Exception("ErrorCode $code", e))
    }

    fun recordException2(throwable: Throwable) {
        if (loggingEnabled) {
            crashlytics.recordException(throwable)
        }
    }
    /** Records a push-token registration or update that the server did not accept. */
    fun logGetGCMTokenReturnCodeNotApi0001Exception(message: String) {
        recordException2(Exception("GCM token return code is not API0001: $message"))
    }

    fun logApiFailure(apiName: String, errMsg: String) {
        recordException2(Exception("PythiaApiFail: ApiName:$apiName, ErrorMsg:$errMsg"))
    }

    fun logScreenName(screenName: String, orderType: String?) {
        // For example, ("home", "A") logs "home_A", and ("home", null) logs "home".
        orderType?.let {
            log(Log.INFO, "screen_name", "${screenName}_${it}")
        } ?: log(Log.INFO, "screen_name", screenName)
    }

    fun logWebViewUrl(url: String, packageName: String) {
        val model = "WebView Log , Packagename:$packageName,Url:$url"
        if (loggingEnabled) {
            crashlytics.log(model)
        }
    }

}
