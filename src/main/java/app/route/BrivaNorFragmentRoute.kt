/*
 * Route spec that takes the generic WebFragmentArgs rather than a dedicated args class. It is
 * keyed by a fixed string and lists LoginInterceptor's class name as its only interceptor.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import ic.RouteSpec
import kotlin.reflect.KClass
import lc.WebFragmentArgs

/**
 * Member zone route shared by BrivaNorFragmentV2; LoginInterceptor runs first.
 */
public object BrivaNorFragmentRoute : RouteSpec {
	override val argsClass: KClass<*> = WebFragmentArgs::class

	override val key: String = "com.torlanix.base.router.args.BrivaNorFragment"

	override val interceptors: List<String>
		get() = ArrayList<String>().apply {
			add(LoginInterceptor::class.java.name)
		}
}
