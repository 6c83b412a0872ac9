/*
 * Route spec for RewardPointTabFragmentArgs, keyed by a fixed string, that lists LoginInterceptor
 * by class name. RewardPointTabFragmentRegistration pairs it with RewardPointTabFragment.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import ic.RouteSpec
import kotlin.reflect.KClass

public object RewardPointTabFragmentArgsRoute : RouteSpec {
    override val key get(): String = "com.torlanix.base.router.args.RewardPointTabFragment"

    override fun argsType(): KClass<RewardPointTabFragmentArgs> = RewardPointTabFragmentArgs::class

    override fun interceptors(): List<String> = mutableListOf(
        LoginInterceptor::class.java.name
    )
}
