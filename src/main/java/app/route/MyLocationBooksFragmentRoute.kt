/*
 * Route spec for the generic WebFragmentArgs under a fixed key, with LoginInterceptor's class name
 * as the single interceptor entry.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import ic.RouteSpec
import kotlin.reflect.KClass
import lc.WebFragmentArgs

public object MyLocationBooksFragmentRoute : RouteSpec {
	override val argsClass: KClass<*> = WebFragmentArgs::class

	override val key: String = "com.torlanix.base.router.args.MyLocationBooksFragment"

	override val interceptors: List<String>
		get() = ArrayList<String>().apply {
			add(LoginInterceptor::class.java.name)
		}
}
