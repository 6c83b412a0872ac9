/*
 * Route spec keyed by a fixed string, with PxSalePageListMainFragmentArgs as its argument type.
 */
package app.route

import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import ic.RouteSpec
import kotlin.reflect.KClass

public object PxSalePageListMainFragmentArgsRoute : RouteSpec {
    override val key get(): String = "com.torlanix.base.router.args.PxSalePageListMainFragment"

    override fun argsType(): KClass<PxSalePageListMainFragmentArgs> =
        PxSalePageListMainFragmentArgs::class

    /**
     * There are no interceptors, and each call returns a new empty mutable list.
     */
    override fun interceptors(): List<String> = mutableListOf()
}
