/*
 * Binds the ContentFragmentHolderActivity class name to ContentFragmentHolderActivityRoute when
 * invoked with a FragmentRouteBuilder; RouteRegistry hands it to nyactivity.
 */
package app.route

import com.torlanix.ContentFragmentHolderActivity
import gc.FragmentRouteBuilder

internal object ContentFragmentHolderActivityRegistration : (FragmentRouteBuilder) -> Unit {
	override fun invoke(builder: FragmentRouteBuilder) {
		builder.route(
			key = ContentFragmentHolderActivity::class.java.name,
			route = ContentFragmentHolderActivityRoute
		)
	}
}
