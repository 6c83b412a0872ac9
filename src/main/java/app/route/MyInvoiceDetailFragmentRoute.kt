/*
 * Route spec for MyInvoiceDetailFragmentArgs under a fixed key, listing LoginInterceptor's class
 * name as its only interceptor; the list is rebuilt on each read.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import ic.RouteSpec
import kotlin.reflect.KClass

public object MyInvoiceDetailFragmentRoute : RouteSpec {
	override val argsClass: KClass<*> = MyInvoiceDetailFragmentArgs::class

	override val key: String = "com.torlanix.base.router.args.MyInvoiceDetailFragment"

	override val interceptors: List<String>
		get() = ArrayList<String>().apply {
			add(LoginInterceptor::class.java.name)
		}
}
