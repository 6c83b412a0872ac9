package routing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.dispatch.AppContextHolder
import com.torlanix.nineyirouter.RouteMeta
import veltero.VelteRo

/**
 * The app's router handle: builds routes by key. Route helpers for particular screens are
 * extension functions on it.
 */
object AppRouter {

    @JvmStatic
    val instance: AppRouter
        get() = this

    fun createRouteMeta(key: String): RouteMeta = VelteRo.createRouteMeta(key)

    fun buildRoute(key: String): RouteMeta = createRouteMeta(key)

    fun route(key: String): RouteMeta = createRouteMeta(key)

    /**
     * The route for [key] with [bundle] as its extras.
     */
    fun routeTo(key: String, bundle: Bundle?): RouteMeta = createRouteMeta(key).withInfo {
        putBundle(bundle)
    }

    /**
     * Hands [url] back to the app itself as an intent with [intentAction], so the screen that
     * handles the app's links opens it.
     */
    fun openUrl(url: String, intentAction: String) {
        val context = AppContextHolder.context
        val intent = Intent(intentAction, Uri.parse(url))
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * A new route to the same key with the same extras and options, to be started again later.
     */
    fun copyRoute(route: RouteMeta): RouteMeta {
        val copy = RouteMeta(route.context, route.path)
        copy.extras.putAll(route.extras)
        copy.flags = route.flags
        copy.requestCode = route.requestCode
        copy.enterAnim = route.enterAnim
        copy.exitAnim = route.exitAnim
        copy.navigator = route.navigator
        copy.interceptorEntries.putAll(route.interceptorEntries)
        return copy
    }
}
