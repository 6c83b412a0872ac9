package com.torlanix.module.login.password

import com.torlanix.nineyirouter.RouteMeta
import route.args.BundleArgs

/**
 * Puts [args] into the route's extras.
 */
fun RouteMeta.putArgs(args: BundleArgs): RouteMeta = withInfo {
    putBundle(args.toBundle())
}
