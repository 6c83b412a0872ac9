package app.route

import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import routing.AppRouter
import veltero.VelteRo

/**
 * Route to the content holder activity, which shows the fragment named in [args].
 */
fun AppRouter.contentRedirectRoute(args: ContentRedirectActivityArgs): RouteMeta {
    return VelteRo.instance.createRouteMeta("com.torlanix.ContentFragmentHolderActivity")
        .withInfo(ContentRedirectActivityArgsAction(args))
}

/**
 * Route to the membership card settings activity, with [args] as its extras.
 */
fun AppRouter.brivaNorSettingRoute(args: BrivaNorSettingActivityArgs): RouteMeta {
    return VelteRo.instance.createRouteMeta("com.torlanix.base.router.args.BrivaNorSettingActivity")
        .withInfo(BrivaNorSettingActivityArgsAction(args))
}
