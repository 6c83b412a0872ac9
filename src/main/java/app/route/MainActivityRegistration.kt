/*
 * Binds the MainActivity class name to MainActivityRoute; RouteRegistry passes it to nyactivity,
 * not nyfragment.
 */
package app.route

import com.torlanix.MainActivity
import gc.FragmentRouteBuilder

internal object MainActivityRegistration : (FragmentRouteBuilder) -> Unit {
	override fun invoke(builder: FragmentRouteBuilder) {
		builder.route(
			key = MainActivity::class.java.name,
			route = MainActivityRoute
		)
	}
}
