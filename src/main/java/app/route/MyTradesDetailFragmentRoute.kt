/*
 * Route spec for MyTradesDetailFragmentArgs with LoginInterceptor as its only interceptor.
 * MyTradesDetailV2Route uses the same args class under a different key.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import ic.RouteSpec
import kotlin.reflect.KClass

public object MyTradesDetailFragmentRoute : RouteSpec {
	override val argsClass: KClass<*> = MyTradesDetailFragmentArgs::class

	override val key: String = "com.torlanix.base.router.args.MyTradesDetail"

	override val interceptors: List<String>
		get() = ArrayList<String>().apply {
			add(LoginInterceptor::class.java.name)
		}
}
