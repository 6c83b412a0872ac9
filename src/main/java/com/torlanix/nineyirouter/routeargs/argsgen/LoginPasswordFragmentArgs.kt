/*
 * Rebuilds LoginPasswordFragmentArgs from a Bundle by checking countryCode, countryId and
 * mobilePhone in that order. Each must be both present and non-null. The first one that is not
 * ends the call with IllegalArgumentException, so no object is built from partial input.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.NavArgs
import mc.ArgsChecker

/**
 * The phone number the password login is for; all three are required.
 */
data class LoginPasswordFragmentArgs(
  val countryCode: String,
  val countryId: Int,
  val mobilePhone: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): LoginPasswordFragmentArgs {
      // Presence is checked before each read, so the reader is only called for a key the checker
      // reports.
      if (!ArgsChecker.hasArgument(args, "args", LoginPasswordFragmentArgs::class.java, "countryCode")) {
        throw IllegalArgumentException("required argument countryCode is missing ")
      }
      val countryCode: Any? = BundleArgsReader.read(args,String::class.java,"countryCode")
      // A key that is present but holds null gets its own message, apart from a missing key.
      if (countryCode == null) {
        throw IllegalArgumentException("required argument countryCode should not be null ")
      }
      if (!ArgsChecker.hasArgument(args, "args", LoginPasswordFragmentArgs::class.java, "countryId")) {
        throw IllegalArgumentException("required argument countryId is missing ")
      }
      val countryId: Any? = BundleArgsReader.read(args,Int::class.java,"countryId")
      if (countryId == null) {
        throw IllegalArgumentException("required argument countryId should not be null ")
      }
      if (!ArgsChecker.hasArgument(args, "args", LoginPasswordFragmentArgs::class.java, "mobilePhone")) {
        throw IllegalArgumentException("required argument mobilePhone is missing ")
      }
      val mobilePhone: Any? = BundleArgsReader.read(args,String::class.java,"mobilePhone")
      if (mobilePhone == null) {
        throw IllegalArgumentException("required argument mobilePhone should not be null ")
      }
      // All three values are proven non-null here, so these casts fail only if the reader returned
      // another type, and countryId is unboxed to Int.
      return LoginPasswordFragmentArgs(countryCode as String, countryId as Int, mobilePhone as String)
    }
  }
}
