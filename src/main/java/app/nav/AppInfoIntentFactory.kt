package app.nav

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The intent that opens this app's page in the app store (to rate it or to get an update).
 */
object AppInfoIntentFactory {

    @JvmStatic
    fun create(context: Context): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
}
