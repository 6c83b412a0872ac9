/*
 * Route spec that reuses the generic WebFragmentArgs for the loyalty point activity. It is keyed
 * by a fixed string, with LoginInterceptor as its single interceptor.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import ic.RouteSpec
import kotlin.reflect.KClass
import lc.WebFragmentArgs

public object MemberLoyaltyPointRoute : RouteSpec {
	override val argsClass: KClass<*> = WebFragmentArgs::class

	override val key: String = "com.torlanix.base.router.args.MemberLoyaltyPoint"

	override val interceptors: List<String>
		get() = ArrayList<String>().apply {
			add(LoginInterceptor::class.java.name)
		}
}
