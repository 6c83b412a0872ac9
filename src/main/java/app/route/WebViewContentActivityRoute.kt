/*
 * Route spec for WebActivityArgs under a fixed key, listing no interceptors; its getter returns a
 * new empty list on each read.
 */
package app.route

import com.torlanix.base.router.args.WebActivityArgs
import ic.RouteSpec
import kotlin.reflect.KClass

public object WebViewContentActivityRoute : RouteSpec {
	override val argsClass: KClass<*> = WebActivityArgs::class

	override val key: String = "com.torlanix.web.WebViewContentActivity"

	override val interceptors: List<String>
		get() = ArrayList<String>()
}
