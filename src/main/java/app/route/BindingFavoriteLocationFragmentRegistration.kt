/*
 * Registration function that, when invoked with a FragmentRouteBuilder, binds the
 * BindingFavoriteLocationFragment class name to BindingFavoriteLocationFragmentRoute.
 */
package app.route

import com.torlanix.web.BindingFavoriteLocationFragment
import gc.FragmentRouteBuilder

internal object BindingFavoriteLocationFragmentRegistration : (FragmentRouteBuilder) -> Unit {
	override fun invoke(builder: FragmentRouteBuilder) {
		builder.route(
			key = BindingFavoriteLocationFragment::class.java.name,
			route = BindingFavoriteLocationFragmentRoute
		)
	}
}
