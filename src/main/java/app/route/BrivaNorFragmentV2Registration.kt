package app.route

import com.torlanix.brivanor.v2.BrivaNorFragmentV2
import gc.FragmentRouteBuilder

/**
 * The V2 fragment class name is bound to the shared BrivaNorFragmentRoute.
 */
internal object BrivaNorFragmentV2Registration : (FragmentRouteBuilder) -> Unit {
	override fun invoke(builder: FragmentRouteBuilder) {
		builder.route(
			key = BrivaNorFragmentV2::class.java.name,
			route = BrivaNorFragmentRoute
		)
	}
}
