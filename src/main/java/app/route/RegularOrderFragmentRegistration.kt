/*
 * Binds the RegularOrderFragment class name to RegularOrderFragmentRoute when invoked with a
 * FragmentRouteBuilder.
 */
package app.route

import com.torlanix.web.RegularOrderFragment
import gc.FragmentRouteBuilder

internal object RegularOrderFragmentRegistration : (FragmentRouteBuilder) -> Unit {
	override fun invoke(builder: FragmentRouteBuilder) {
		builder.route(
			key = RegularOrderFragment::class.java.name,
			route = RegularOrderFragmentRoute
		)
	}
}
