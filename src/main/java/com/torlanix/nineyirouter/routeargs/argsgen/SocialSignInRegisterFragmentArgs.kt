/*
 * Rebuilds SocialSignInRegisterFragmentArgs from a Bundle, throwing IllegalArgumentException when
 * ArgsChecker reports verifyType absent or when it reads back as null.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.NavArgs
import mc.ArgsChecker

data class SocialSignInRegisterFragmentArgs(
  val verifyType: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): SocialSignInRegisterFragmentArgs {
      if (!ArgsChecker.hasArgument(args, "args", SocialSignInRegisterFragmentArgs::class.java, "verifyType")) {
        throw IllegalArgumentException("required argument verifyType is missing ")
      } else {
        val verifyType: Any? = BundleArgsReader.read(args,String::class.java,"verifyType")
        // A present key holding null is rejected here, since verifyType is a non-null String in
        // the data class.
        if (verifyType == null) {
          throw IllegalArgumentException("required argument verifyType should not be null ")
        } else {
          return SocialSignInRegisterFragmentArgs(verifyType as String)
        }
      }
    }
  }
}
