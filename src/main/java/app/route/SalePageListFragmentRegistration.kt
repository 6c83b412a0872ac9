/*
 * Binds the SalePageListFragment class name to SalePageListFragmentArgsRoute; RouteRegistry passes
 * it to nyfragment, first among all its calls.
 */
package app.route

import com.torlanix.category.SalePageListFragment
import gc.FragmentRouteBuilder

internal object SalePageListFragmentRegistration : (FragmentRouteBuilder) -> Unit {
	override fun invoke(builder: FragmentRouteBuilder) {
		builder.route(
			key = SalePageListFragment::class.java.name,
			route = SalePageListFragmentArgsRoute
		)
	}
}
