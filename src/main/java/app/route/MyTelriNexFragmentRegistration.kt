/*
 * Registers MyTelriNexFragment under its fully qualified class name, paired with
 * MyTelriNexArgsRoute, which lists LoginInterceptor.
 */
package app.route

import com.torlanix.web.MyTelriNexFragment
import gc.FragmentRouteBuilder

public object MyTelriNexFragmentRegistration : Function1<FragmentRouteBuilder, Unit> {
    override fun invoke(builder: FragmentRouteBuilder) {
        builder.register(
            MyTelriNexFragment::class.java.name,
            MyTelriNexArgsRoute
        )
    }
}
