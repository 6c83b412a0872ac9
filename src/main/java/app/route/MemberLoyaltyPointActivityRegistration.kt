/*
 * Binds the MemberLoyaltyPointActivity class name to MemberLoyaltyPointRoute; RouteRegistry passes
 * this object to nyactivity.
 */
package app.route

import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity
import gc.FragmentRouteBuilder

internal object MemberLoyaltyPointActivityRegistration : (FragmentRouteBuilder) -> Unit {
	override fun invoke(builder: FragmentRouteBuilder) {
		builder.route(
			key = MemberLoyaltyPointActivity::class.java.name,
			route = MemberLoyaltyPointRoute
		)
	}
}
