/*
 * Route spec for PxWebFragmentArgs, keyed by a fixed string, with LoginInterceptor as its one
 * interceptor. PxWebViewWithControlsFragmentRegistration pairs it with
 * PxWebViewWithControlsFragment.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.PxWebFragmentArgs
import ic.RouteSpec
import kotlin.reflect.KClass

object PxWebFragmentArgsRoute : RouteSpec {
    override val key get(): String {
        return "com.torlanix.base.router.args.PxWebWithControlFragment"
    }

    override fun argsType(): KClass<PxWebFragmentArgs> {
        return PxWebFragmentArgs::class
    }

    override fun interceptors(): List<String> {
        return mutableListOf(LoginInterceptor::class.java.name)
    }
}
