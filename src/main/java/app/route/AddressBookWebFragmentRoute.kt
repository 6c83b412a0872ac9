/*
 * Route spec pairing AddressBookWebFragmentArgs with a fixed key and one interceptor,
 * LoginInterceptor.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.AddressBookWebFragmentArgs
import ic.RouteSpec
import kotlin.reflect.KClass

public object AddressBookWebFragmentRoute : RouteSpec {
	override val argsClass: KClass<*> = AddressBookWebFragmentArgs::class

	override val key: String = "com.torlanix.base.router.args.AddressBookWebFragment"

	override val interceptors: List<String>
		get() = ArrayList<String>().apply {
			add(LoginInterceptor::class.java.name)
		}
}
