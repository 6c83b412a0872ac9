package com.torlanix.module.login.checksum

import com.torlanix.nineyirouter.RouteMeta
import route.args.BundleArgs

/**
 * Puts [args] into the route's extras.
 */
fun RouteMeta.setArgs(args: BundleArgs): RouteMeta = withInfo {
    putBundle(args.toBundle())
}
