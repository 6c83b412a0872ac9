package veltero

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta

/**
 * Where a route with no registered destination goes: a web link is handed to the system as a
 * VIEW intent, a "tel:" link as a DIAL intent; any other unknown key is logged and dropped.
 */
object RouteFallback {

    fun onLost(route: RouteMeta, context: Context) {
        val uri = Uri.parse(route.path)
        if (uri.scheme == "http" || uri.scheme == "https" || uri.scheme == "tel") {
            val action = if (uri.scheme == "tel") Intent.ACTION_DIAL else Intent.ACTION_VIEW
            val intent = Intent(action, uri)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent)
            } catch (e: android.content.ActivityNotFoundException) {
                // No app for the link (e.g. no dialer); it is dropped like an unknown key.
            }
        } else {
            VelteRoEngine.logger.logWarning(VelteRoEngine.logger.getTag(), "No route found for [${route.path}]")
        }
    }
}
