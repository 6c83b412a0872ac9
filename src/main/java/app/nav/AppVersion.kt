package app.nav

import android.content.Context
import android.widget.Toast
import app.cms.AppConfig
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * App-wide helpers: the app's context and version, toasts, screen width, date text and full image URLs.
 */
object AppVersion {

    @JvmStatic
    fun getAppContext(): Context = AppConfig.appContext

    @JvmStatic
    fun getAppVersionName(): String = AppConfig.getVersionName()

    @JvmStatic
    fun getScreenWidth(): Int = getAppContext().resources.displayMetrics.widthPixels

    @JvmStatic
    fun isGooglePlayServiceSupported(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showErrorToast(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun formatDate(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /**
     * Image paths come without a scheme ("//host/path"); they are loaded over https.
     */
    @JvmStatic
    fun replaceToFullImageUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return if (url.startsWith("//")) "https:$url" else url
    }

    /**
     * Normalises an image URL: a doubled scheme is collapsed and a bare "//" path gets https.
     */
    @JvmStatic
    fun format(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val fixed = url.replace("https:https:", "https:").replace("https:http:", "http:")
        return replaceToFullImageUrl(fixed)
    }
}
