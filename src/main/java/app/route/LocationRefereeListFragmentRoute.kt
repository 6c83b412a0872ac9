/*
 * Route spec for LocationRefereeListFragmentArgs with a fixed key and no interceptors; each read
 * of the list returns a new empty list.
 */
package app.route

import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import ic.RouteSpec
import kotlin.reflect.KClass

public object LocationRefereeListFragmentRoute : RouteSpec {
	override val argsClass: KClass<*> = LocationRefereeListFragmentArgs::class

	override val key: String = "com.torlanix.base.router.args.LocationRefereeListFragment"

	override val interceptors: List<String>
		get() = ArrayList<String>()
}
