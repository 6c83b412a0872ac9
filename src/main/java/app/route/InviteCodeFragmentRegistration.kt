/*
 * Binds the InviteCodeFragment class name to InviteCodeFragmentRoute when invoked with a
 * FragmentRouteBuilder.
 */
package app.route

import com.torlanix.invitecode.InviteCodeFragment
import gc.FragmentRouteBuilder

internal object InviteCodeFragmentRegistration : (FragmentRouteBuilder) -> Unit {
	override fun invoke(builder: FragmentRouteBuilder) {
		builder.route(
			key = InviteCodeFragment::class.java.name,
			route = InviteCodeFragmentRoute
		)
	}
}
