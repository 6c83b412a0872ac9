/*
 * Route spec whose args class is ContentRedirectActivityArgs and whose key is the activity's own
 * qualified name. It lists no interceptors.
 */
package app.route

import com.torlanix.base.router.args.ContentRedirectActivityArgs
import ic.RouteSpec
import kotlin.reflect.KClass

public object ContentFragmentHolderActivityRoute : RouteSpec {
	override val argsClass: KClass<*> = ContentRedirectActivityArgs::class

	override val key: String = "com.torlanix.ContentFragmentHolderActivity"

	override val interceptors: List<String>
		get() = ArrayList<String>()
}
