@file:JvmName("FragmentRouter")

package app.router4

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta

/**
 * Opens the fragment registered under [targetDestination] inside the web content activity, with
 * [bundle] as its arguments.
 */
fun openFragment(targetDestination: String, bundle: Bundle = Bundle()): RouteMeta =
    openWebPageWithBundle(targetDestination, bundle)
