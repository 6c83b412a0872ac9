package veltero

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta

/**
 * Where a route with no registered destination goes: a web link is handed to the system as a
 * VIEW intent; any other unknown key is logged and dropped.
 */
object RouteFallback {

    fun onLost(route: RouteMeta, context: Context) {
        val uri = Uri.parse(route.path)
        if (uri.scheme == "http" || uri.scheme == "https") {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } else {
            VelteRoEngine.logger.logWarning(VelteRoEngine.logger.getTag(), "No route found for [${route.path}]")
        }
    }
}
