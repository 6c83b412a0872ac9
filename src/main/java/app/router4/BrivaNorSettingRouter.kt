/*
 * Builds the route to the BrivaNorSetting activity, optionally carrying a bundle. The no-argument
 * form passes null.
 */
@file:JvmName("BrivaNorSettingRouter")

package app.router4

import android.os.Bundle
import app.route.brivaNorSettingRoute
import app.router.link.RouterFlags
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import routing.AppRouter

/**
 * Opens BrivaNorSettingActivity.
 */
fun AppRouter.openBrivaNorSetting(): RouteMeta = openBrivaNorSettingWithBundle(null)

fun AppRouter.openBrivaNorSettingWithBundle(bundle: Bundle?): RouteMeta {
    // Sets the shared flag every time this route is built, even if the route is never opened.
    RouterFlags.flagA = true
    return brivaNorSettingRoute(
        args = BrivaNorSettingActivityArgs(bundle)
    )
}
