/*
 * Binds the MyTelriNexDetailFragment class name to MyTradesDetailFragmentRoute, so that route's
 * args class, key and interceptor apply to it.
 */
package app.route

import com.torlanix.web.MyTelriNexDetailFragment
import gc.FragmentRouteBuilder

internal object MyTelriNexDetailFragmentRegistration : (FragmentRouteBuilder) -> Unit {
	override fun invoke(builder: FragmentRouteBuilder) {
		builder.route(
			key = MyTelriNexDetailFragment::class.java.name,
			route = MyTradesDetailFragmentRoute
		)
	}
}
