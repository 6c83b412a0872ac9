/*
 * Registers PxWebViewWithControlsFragment under its fully qualified class name, paired with
 * PxWebFragmentArgsRoute, which lists LoginInterceptor as an interceptor.
 */
package app.route

import com.torlanix.web.webStrategy.PxWebViewWithControlsFragment
import gc.FragmentRouteBuilder

public object PxWebViewWithControlsFragmentRegistration : Function1<FragmentRouteBuilder, Unit> {
    override fun invoke(builder: FragmentRouteBuilder) {
        builder.register(
            PxWebViewWithControlsFragment::class.java.name,
            PxWebFragmentArgsRoute
        )
    }
}
