/*
 * Route spec for MainActivityArgs under a fixed key. It lists no interceptors, so its getter
 * yields a new empty list.
 */
package app.route

import com.torlanix.base.router.args.MainActivityArgs
import ic.RouteSpec
import kotlin.reflect.KClass

public object MainActivityRoute : RouteSpec {
	override val argsClass: KClass<*> = MainActivityArgs::class

	override val key: String = "com.torlanix.base.router.args.MainActivity"

	override val interceptors: List<String>
		get() = ArrayList<String>()
}
