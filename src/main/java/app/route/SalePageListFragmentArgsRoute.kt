/*
 * Route spec keyed by a fixed string, with SalePageListFragmentArgs as its argument type. It has
 * no interceptors and returns a fresh empty list per call.
 */
package app.route

import com.torlanix.base.router.args.SalePageListFragmentArgs
import ic.RouteSpec
import kotlin.reflect.KClass

public object SalePageListFragmentArgsRoute : RouteSpec {
    override val key get(): String = "com.torlanix.base.router.args.SalePageListFragment"

    override fun argsType(): KClass<SalePageListFragmentArgs> = SalePageListFragmentArgs::class

    override fun interceptors(): List<String> = mutableListOf()
}
