/*
 * Rebuilds a ShopCouponUsingFragmentArgs from a navigation Bundle. It checks each argument in
 * declaration order and throws IllegalArgumentException at the first one that is absent or, for
 * the two primitive ones, null. couponId's presence is tested through ArgsChecker.hasArgument,
 * while the other two keys are tested with Bundle.containsKey. Every value is read through
 * BundleArgsReader.read and then cast.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.NavArgs
import mc.ArgsChecker

data class ShopCouponUsingFragmentArgs(
  val couponId: Long,
  val isAlreadyUsed: Boolean,
  val couponType: String?
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): ShopCouponUsingFragmentArgs {
      if (!ArgsChecker.hasArgument(args, "args", ShopCouponUsingFragmentArgs::class.java, "couponId")) {
        throw IllegalArgumentException("required argument couponId is missing ")
      } else {
        val rawCouponId: Any? = BundleArgsReader.read(args,Long::class.javaPrimitiveType,"couponId")
        if (rawCouponId == null) {
          throw IllegalArgumentException("required argument couponId should not be null ")
        } else {
          // After the null check, a stored value of another type fails here with
          // ClassCastException, not IllegalArgumentException.
          val couponId: Long = rawCouponId as Long
          if (!args.containsKey("isAlreadyUsed")) {
            throw IllegalArgumentException("required argument isAlreadyUsed is missing ")
          } else {
            val rawIsAlreadyUsed: Any? = BundleArgsReader.read(args,Boolean::class.javaPrimitiveType,"isAlreadyUsed")
            if (rawIsAlreadyUsed == null) {
              throw IllegalArgumentException("required argument isAlreadyUsed should not be null ")
            } else {
              val isAlreadyUsed: Boolean = rawIsAlreadyUsed as Boolean
              // The couponType key must exist, but the value it holds may be null, which the
              // nullable cast below passes through as a null couponType.
              if (!args.containsKey("couponType")) {
                throw IllegalArgumentException("required argument couponType is missing ")
              } else {
                return ShopCouponUsingFragmentArgs(couponId, isAlreadyUsed,
                  BundleArgsReader.read(args,String::class.java,"couponType") as String?)
              }
            }
          }
        }
      }
    }
  }
}
