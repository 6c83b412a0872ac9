package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.NavArgs
import mc.ArgsChecker

/**
 * skipToggleCheck (open the third-party login page without checking the shop's login toggles)
 * is optional and defaults to false.
 */
data class IndependentThirdPartyLoginWebFragmentArgs(
  val skipToggleCheck: Boolean = false
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): IndependentThirdPartyLoginWebFragmentArgs {
      val skipToggleCheck: Any? = if (ArgsChecker.hasArgument(args, "args", IndependentThirdPartyLoginWebFragmentArgs::class.java, "skipToggleCheck")) {
        BundleArgsReader.read(args,Boolean::class.java,"skipToggleCheck")
      } else {
        false
      }
      return IndependentThirdPartyLoginWebFragmentArgs((skipToggleCheck ?: false) as Boolean)
    }
  }
}
