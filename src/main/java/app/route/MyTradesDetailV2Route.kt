/*
 * Route spec that shares MyTradesDetailFragmentArgs and the LoginInterceptor entry with
 * MyTradesDetailFragmentRoute; only its key string differs.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import ic.RouteSpec
import kotlin.reflect.KClass

public object MyTradesDetailV2Route : RouteSpec {
	override val argsClass: KClass<*> = MyTradesDetailFragmentArgs::class

	override val key: String = "com.torlanix.base.router.args.MyTradesDetailV2"

	override val interceptors: List<String>
		get() = ArrayList<String>().apply {
			add(LoginInterceptor::class.java.name)
		}
}
