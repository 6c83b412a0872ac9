/*
 * Binds the PxSalePageListMainFragment class name to PxSalePageListMainFragmentArgsRoute when
 * invoked with a FragmentRouteBuilder; RouteRegistry passes it to nyfragment.
 */
package app.route

import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import gc.FragmentRouteBuilder

internal object PxSalePageListMainFragmentRegistration : (FragmentRouteBuilder) -> Unit {
	override fun invoke(builder: FragmentRouteBuilder) {
		builder.route(
			key = PxSalePageListMainFragment::class.java.name,
			route = PxSalePageListMainFragmentArgsRoute
		)
	}
}
