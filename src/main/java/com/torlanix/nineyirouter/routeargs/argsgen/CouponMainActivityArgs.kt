package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.NavArgs
import mc.ArgsChecker

/**
 * The coupon screen's link arguments: the coupon type and the tab to open (read from "mainTab", the
 * key the coupon links carry); both optional.
 */
data class CouponMainActivityArgs(
  val type: String? = null,
  val tab: String? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): CouponMainActivityArgs {
      val type: Any? = if (ArgsChecker.hasArgument(args, "args", CouponMainActivityArgs::class.java, "type")) {
        BundleArgsReader.read(args,String::class.java,"type")
      } else {
        null
      }
      val tab: Any? = if (ArgsChecker.hasArgument(args, "args", CouponMainActivityArgs::class.java, "mainTab")) {
        BundleArgsReader.read(args,String::class.java,"mainTab")
      } else {
        null
      }
      return CouponMainActivityArgs(type as String?, tab as String?)
    }
  }
}
