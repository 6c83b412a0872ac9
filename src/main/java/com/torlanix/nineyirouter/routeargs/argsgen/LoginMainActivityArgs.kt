/*
 * Rebuilds LoginMainActivityArgs from a Bundle. The optional route under key afterfDestination is
 * read only when ArgsChecker.hasArgument reports it, and is otherwise null, so a missing key never
 * throws.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import navargs.BundleArgsReader
import route.args.NavArgs
import mc.ArgsChecker

/**
 * routeMeta, the route to follow once the login is done ("afterfDestination"), is optional.
 */
data class LoginMainActivityArgs(
  val routeMeta: RouteMeta? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): LoginMainActivityArgs {
      val routeMeta: Any? = if (ArgsChecker.hasArgument(args, "args", LoginMainActivityArgs::class.java, "afterfDestination")) {
        BundleArgsReader.read(args,RouteMeta::class.java,"afterfDestination")
      } else {
        null
      }
      // A null read passes through as null, but a value of another type fails this cast with
      // ClassCastException.
      return LoginMainActivityArgs(routeMeta as RouteMeta?)
    }
  }
}
