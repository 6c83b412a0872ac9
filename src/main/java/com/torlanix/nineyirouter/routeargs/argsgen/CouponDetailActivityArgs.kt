/*
 * Builds CouponDetailActivityArgs from a bundle. The two required ids are checked in order,
 * couponId first, so a bundle lacking both reports couponId; from is read only when present.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.NavArgs
import mc.ArgsChecker

/**
 * couponId and slaveId are required; from (where the detail was opened from) is optional.
 */
data class CouponDetailActivityArgs(
  val couponId: Long,
  val slaveId: Long,
  val from: String? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): CouponDetailActivityArgs {
      if (!ArgsChecker.hasArgument(args, "args", CouponDetailActivityArgs::class.java, "couponId")) {
        throw IllegalArgumentException("required argument couponId is missing ")
      }
      val couponId: Any? = BundleArgsReader.read(args,Long::class.java,"couponId")
      if (couponId == null) {
        throw IllegalArgumentException("required argument couponId should not be null ")
      }
      if (!ArgsChecker.hasArgument(args, "args", CouponDetailActivityArgs::class.java, "slaveId")) {
        throw IllegalArgumentException("required argument slaveId is missing ")
      }
      val slaveId: Any? = BundleArgsReader.read(args,Long::class.java,"slaveId")
      if (slaveId == null) {
        throw IllegalArgumentException("required argument slaveId should not be null ")
      }
      // An absent from becomes null; a present one keeps whatever the reader returns, null
      // included.
      val from: Any? = if (ArgsChecker.hasArgument(args, "args", CouponDetailActivityArgs::class.java, "from")) {
        BundleArgsReader.read(args,String::class.java,"from")
      } else {
        null
      }
      // The id casts rest on the null checks above, while from stays nullable.
      return CouponDetailActivityArgs(couponId as Long, slaveId as Long, from as String?)
    }
  }
}
