/*
 * Route spec keyed by a fixed string, with O2OLocationListFragmentArgs as its argument type. It
 * has no interceptors and builds a new empty list on each call.
 */
package app.route

import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import ic.RouteSpec
import kotlin.reflect.KClass

public object O2OLocationListFragmentArgsRoute : RouteSpec {
    override val key get(): String = "com.torlanix.base.router.args.O2OLocationListFragment"

    override fun argsType(): KClass<O2OLocationListFragmentArgs> =
        O2OLocationListFragmentArgs::class

    override fun interceptors(): List<String> = mutableListOf()
}
