package repo

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util2.CrashlyticsLogger

/**
 * Opens [url] outside the app: the system picks the browser or the app (LINE, Messenger…) that
 * handles it. A link nothing on the device can open is recorded and dropped.
 */
class UrlLauncher(private val url: String) {

    fun openUrl(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            CrashlyticsLogger.getInstance().recordException2(e)
        }
    }
}
