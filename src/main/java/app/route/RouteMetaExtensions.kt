/*
 * Extension functions on AppRouter build RouteMeta objects from the VelteRo singleton for fixed
 * string keys. The main-activity and web-content builders also attach their args as a Bundle,
 * while the loyalty-point builder attaches nothing.
 */
@file:JvmName("RouteMetaExtensions")

package app.route

import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import veltero.VelteRo
import routing.AppRouter

fun AppRouter.mainActivityRoute(args: MainActivityArgs): RouteMeta {
    val meta = VelteRo.instance.createRouteMeta("com.torlanix.base.router.args.MainActivity")
    // The args go in through withInfo before the meta is returned, so callers receive it already
    // filled.
    meta.withInfo {
        putBundle(args.toBundle())
    }
    return meta
}

fun AppRouter.memberLoyaltyPointRoute(): RouteMeta {
    return VelteRo.instance.createRouteMeta("com.torlanix.base.router.args.MemberLoyaltyPoint")
}

fun AppRouter.webViewContentRoute(args: WebActivityArgs): RouteMeta {
    val meta = VelteRo.instance.createRouteMeta("com.torlanix.web.WebViewContentActivity")
    meta.withInfo {
        putBundle(args.toBundle())
    }
    return meta
}
