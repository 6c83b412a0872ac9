package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import mc.ArgsChecker
import navargs.BundleArgsReader
import route.args.NavArgs

/**
 * Arguments of the dynamic-link destination: the Firebase dynamic link to resolve. fromBundle
 * throws IllegalArgumentException when link is absent or null.
 */
data class FDLDestinationArgs(
  val link: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): FDLDestinationArgs {
      if (!ArgsChecker.hasArgument(args, "args", FDLDestinationArgs::class.java, "link")) {
        throw IllegalArgumentException("required argument link is missing ")
      } else {
        val link: Any? = BundleArgsReader.read(args,String::class.java,"link")
        if (link == null) {
          throw IllegalArgumentException("required argument link should not be null ")
        } else {
          return FDLDestinationArgs(link as String)
        }
      }
    }
  }
}
