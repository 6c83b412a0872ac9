/*
 * Builds CouponListTabFragmentArgs from a bundle; with no type argument, type is null and nothing
 * throws.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.NavArgs
import mc.ArgsChecker

/**
 * type names the coupon tab to select first; optional.
 */
data class CouponListTabFragmentArgs(
  val type: String? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): CouponListTabFragmentArgs {
      // An empty bundle gives CouponListTabFragmentArgs(null).
      val type: Any? = if (ArgsChecker.hasArgument(args, "args", CouponListTabFragmentArgs::class.java, "type")) {
        BundleArgsReader.read(args,String::class.java,"type")
      } else {
        null
      }
      return CouponListTabFragmentArgs(type as String?)
    }
  }
}
