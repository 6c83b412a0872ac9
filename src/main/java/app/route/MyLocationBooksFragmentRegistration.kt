/*
 * Binds the MyLocationBooksFragment class name to MyLocationBooksFragmentRoute when invoked with a
 * FragmentRouteBuilder.
 */
package app.route

import com.torlanix.web.MyLocationBooksFragment
import gc.FragmentRouteBuilder

internal object MyLocationBooksFragmentRegistration : (FragmentRouteBuilder) -> Unit {
	override fun invoke(builder: FragmentRouteBuilder) {
		builder.route(
			key = MyLocationBooksFragment::class.java.name,
			route = MyLocationBooksFragmentRoute
		)
	}
}
