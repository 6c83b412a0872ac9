/*
 * Rebuilds MyCouponTabFragmentArgs from a Bundle. The target is read only when
 * ArgsChecker.hasArgument reports the key and is otherwise null, so an absent tab never throws.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.NavArgs
import mc.ArgsChecker

/**
 * target names the my-coupon tab to select first; optional.
 */
data class MyCouponTabFragmentArgs(
  val target: String? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): MyCouponTabFragmentArgs {
      val target: Any? = if (ArgsChecker.hasArgument(args, "args", MyCouponTabFragmentArgs::class.java, "target")) {
        BundleArgsReader.read(args,String::class.java,"target")
      } else {
        null
      }
      // A read that returns null also leaves target null.
      return MyCouponTabFragmentArgs(target as String?)
    }
  }
}
