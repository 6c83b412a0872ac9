/*
 * Route spec that reuses the generic WebFragmentArgs. It is keyed by a fixed string and lists
 * LoginInterceptor as its single interceptor.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import ic.RouteSpec
import kotlin.reflect.KClass
import lc.WebFragmentArgs

public object InviteCodeFragmentRoute : RouteSpec {
	override val argsClass: KClass<*> = WebFragmentArgs::class

	override val key: String = "com.torlanix.base.router.args.InviteCodeFragment"

	override val interceptors: List<String>
		get() = ArrayList<String>().apply {
			add(LoginInterceptor::class.java.name)
		}
}
