/*
 * Route spec binding FeverSocialWebFragmentArgs to a fixed key, with LoginInterceptor's class name
 * as the only interceptor entry.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import ic.RouteSpec
import kotlin.reflect.KClass

public object FeverSocialWebFragmentRoute : RouteSpec {
	override val argsClass: KClass<*> = FeverSocialWebFragmentArgs::class

	override val key: String = "com.torlanix.base.router.args.FeverSocialWebFragment"

	override val interceptors: List<String>
		get() = ArrayList<String>().apply {
			add(LoginInterceptor::class.java.name)
		}
}
