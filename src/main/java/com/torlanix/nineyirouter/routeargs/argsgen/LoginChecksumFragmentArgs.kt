/*
 * Builds LoginChecksumFragmentArgs from a bundle by reading each key in declaration order.
 * Optional keys fall back to their defaults (null, 0 or false) when absent, and only
 * flowTypeForPassword can throw, for being absent or null.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.NavArgs
import mc.ArgsChecker

/**
 * The phone number being verified by SMS code and the flow that follows; flowTypeForPassword is
 * required, the rest optional.
 */
data class LoginChecksumFragmentArgs(
  val countryCode: String? = null,
  val regionId: Int = 0,
  val phoneNumber: String? = null,
  val smsCode: String? = null,
  val flowTypeForPassword: String,
  val isRegisterFlow: Boolean = false,
  val isOpenLogin: Boolean = false
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): LoginChecksumFragmentArgs {
      val countryCode: Any? = if (ArgsChecker.hasArgument(args, "args", LoginChecksumFragmentArgs::class.java, "countryCode")) {
        BundleArgsReader.read(args,String::class.java,"countryCode")
      } else {
        null
      }
      // An absent regionId gives 0 here; a present one read as null also ends as 0 through the
      // elvis in the constructor call.
      val regionId: Any? = if (ArgsChecker.hasArgument(args, "args", LoginChecksumFragmentArgs::class.java, "regionId")) {
        BundleArgsReader.read(args,Int::class.java,"regionId")
      } else {
        0
      }
      val phoneNumber: Any? = if (ArgsChecker.hasArgument(args, "args", LoginChecksumFragmentArgs::class.java, "phoneNumber")) {
        BundleArgsReader.read(args,String::class.java,"phoneNumber")
      } else {
        null
      }
      val smsCode: Any? = if (ArgsChecker.hasArgument(args, "args", LoginChecksumFragmentArgs::class.java, "smsCode")) {
        BundleArgsReader.read(args,String::class.java,"smsCode")
      } else {
        null
      }
      // The optional reads above run even when this check then throws, so a bundle without
      // flowTypeForPassword fails here whatever else it holds.
      if (!ArgsChecker.hasArgument(args, "args", LoginChecksumFragmentArgs::class.java, "flowTypeForPassword")) {
        throw IllegalArgumentException("required argument flowTypeForPassword is missing ")
      }
      val flowTypeForPassword: Any? = BundleArgsReader.read(args,String::class.java,"flowTypeForPassword")
      if (flowTypeForPassword == null) {
        throw IllegalArgumentException("required argument flowTypeForPassword should not be null ")
      }
      // The booleans, like regionId, default to false both when absent and when read as null, so
      // the non-null fields never receive null.
      val isRegisterFlow: Any? = if (ArgsChecker.hasArgument(args, "args", LoginChecksumFragmentArgs::class.java, "isRegisterFlow")) {
        BundleArgsReader.read(args,Boolean::class.java,"isRegisterFlow")
      } else {
        false
      }
      val isOpenLogin: Any? = if (ArgsChecker.hasArgument(args, "args", LoginChecksumFragmentArgs::class.java, "isOpenLogin")) {
        BundleArgsReader.read(args,Boolean::class.java,"isOpenLogin")
      } else {
        false
      }
      // For example, a bundle holding only flowTypeForPassword "reset" yields (null, 0, null,
      // null, "reset", false, false).
      return LoginChecksumFragmentArgs(countryCode as String?, (regionId ?: 0) as Int, phoneNumber as String?, smsCode as String?, flowTypeForPassword as String, (isRegisterFlow ?: false) as Boolean, (isOpenLogin ?: false) as Boolean)
    }
  }
}
