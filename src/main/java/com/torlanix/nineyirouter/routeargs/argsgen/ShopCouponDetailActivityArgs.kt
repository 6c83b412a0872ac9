/*
 * Rebuilds ShopCouponDetailActivityArgs from a Bundle. couponId and then isTakeDirect must each be
 * present and non-null, and the first that is not throws an IllegalArgumentException naming it.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.NavArgs
import mc.ArgsChecker

/**
 * couponId is required; isTakeDirect (collect the coupon as soon as the page opens) is required too.
 */
data class ShopCouponDetailActivityArgs(
  val couponId: Long,
  val isTakeDirect: Boolean
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): ShopCouponDetailActivityArgs {
      if (!ArgsChecker.hasArgument(args, "args", ShopCouponDetailActivityArgs::class.java, "couponId")) {
        throw IllegalArgumentException("required argument couponId is missing ")
      }
      val couponId: Any? = BundleArgsReader.read(args,Long::class.java,"couponId")
      if (couponId == null) {
        throw IllegalArgumentException("required argument couponId should not be null ")
      }
      // isTakeDirect has no default, so a Bundle without it fails here even when couponId is
      // valid.
      if (!ArgsChecker.hasArgument(args, "args", ShopCouponDetailActivityArgs::class.java, "isTakeDirect")) {
        throw IllegalArgumentException("required argument isTakeDirect is missing ")
      }
      val isTakeDirect: Any? = BundleArgsReader.read(args,Boolean::class.java,"isTakeDirect")
      if (isTakeDirect == null) {
        throw IllegalArgumentException("required argument isTakeDirect should not be null ")
      }
      // Both values are proven non-null by now, so the casts fail only on a value of another type,
      // with ClassCastException, and they unbox to Long and Boolean.
      return ShopCouponDetailActivityArgs(couponId as Long, isTakeDirect as Boolean)
    }
  }
}
