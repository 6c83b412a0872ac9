package routes

import android.os.Bundle
import app.router4.getSalePageListPath
import com.torlanix.nineyirouter.RouteMeta
import routing.AppRouter
import veltero.VelteRo

/**
 * The route to the content screen registered under [key] (a route-args key such as
 * "com.torlanix.base.router.args.BrivaNorFragment"), with [option] as its arguments.
 */
fun AppRouter.contentRoute(key: String, option: Bundle? = null): RouteMeta {
    val meta = VelteRo.instance.createRouteMeta(key)
    if (option != null) {
        meta.withInfo {
            putBundle(option)
        }
    }
    return meta
}

/** The route key of the sale-page list (a category's products): a PX shop's category page in a PX shop. */
fun salePageListRoute(): String = getSalePageListPath()
