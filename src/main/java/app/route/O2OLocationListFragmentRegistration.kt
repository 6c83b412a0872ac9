/*
 * Binds the O2OLocationListFragment class name to O2OLocationListFragmentArgsRoute when invoked
 * with a FragmentRouteBuilder; RouteRegistry passes it to nyfragment.
 */
package app.route

import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import gc.FragmentRouteBuilder

internal object O2OLocationListFragmentRegistration : (FragmentRouteBuilder) -> Unit {
	override fun invoke(builder: FragmentRouteBuilder) {
		builder.route(
			key = O2OLocationListFragment::class.java.name,
			route = O2OLocationListFragmentArgsRoute
		)
	}
}
