/*
 * Route spec for BindingFavoriteLocationFragmentArgs. Its key is a fixed string, separate from the
 * class-name key used when the route is registered, and it lists LoginInterceptor as its one
 * interceptor.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import ic.RouteSpec
import kotlin.reflect.KClass

public object BindingFavoriteLocationFragmentRoute : RouteSpec {
	override val argsClass: KClass<*> = BindingFavoriteLocationFragmentArgs::class

	override val key: String = "com.torlanix.base.router.args.BindingFavoriteLocationFragment"

	override val interceptors: List<String>
		get() = ArrayList<String>().apply {
			add(LoginInterceptor::class.java.name)
		}
}
