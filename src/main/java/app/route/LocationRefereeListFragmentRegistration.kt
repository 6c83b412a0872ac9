/*
 * Binds the LocationRefereeListFragment class name to LocationRefereeListFragmentRoute when
 * invoked with a FragmentRouteBuilder; RouteRegistry passes it to nyfragment.
 */
package app.route

import com.torlanix.settings.referee.LocationRefereeListFragment
import gc.FragmentRouteBuilder

internal object LocationRefereeListFragmentRegistration : (FragmentRouteBuilder) -> Unit {
	override fun invoke(builder: FragmentRouteBuilder) {
		builder.route(
			key = LocationRefereeListFragment::class.java.name,
			route = LocationRefereeListFragmentRoute
		)
	}
}
