package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in whatever app handles it (browser, LINE...). */
class UrlNavigator(private val url: String) {

    fun open(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
