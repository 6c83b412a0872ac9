package app.util2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import routing.Destination

/**
 * A "tel:" link: opens the phone's dialer with the number filled in (the user still places the call).
 */
class TelRoute(private val url: String) : Destination() {

    override fun start(context: Context) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No dialer on this device; the link is ignored.
        }
    }
}
