/*
 * Builds AuthTokenLoginFragmentArgs from a bundle and rejects it unless authToken is both present
 * and non-null.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.NavArgs
import mc.ArgsChecker

/**
 * authToken, the third party's token to log in with, is required.
 */
data class AuthTokenLoginFragmentArgs(
  val authToken: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): AuthTokenLoginFragmentArgs {
      // An absent key and a null value throw with different messages, so the message tells which
      // case failed.
      if (!ArgsChecker.hasArgument(args, "args", AuthTokenLoginFragmentArgs::class.java, "authToken")) {
        throw IllegalArgumentException("required argument authToken is missing ")
      }
      val authToken: Any? = BundleArgsReader.read(args,String::class.java,"authToken")
      if (authToken == null) {
        throw IllegalArgumentException("required argument authToken should not be null ")
      }
      return AuthTokenLoginFragmentArgs(authToken as String)
    }
  }
}
