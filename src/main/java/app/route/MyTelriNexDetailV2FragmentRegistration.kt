/*
 * Registers MyTelriNexDetailV2Fragment with the builder under its fully qualified class name,
 * paired with the MyTradesDetailV2Route spec.
 */
package app.route

import com.torlanix.web.MyTelriNexDetailV2Fragment
import gc.FragmentRouteBuilder

public object MyTelriNexDetailV2FragmentRegistration : Function1<FragmentRouteBuilder, Unit> {
    override fun invoke(builder: FragmentRouteBuilder) {
        builder.register(
            MyTelriNexDetailV2Fragment::class.java.name,
            MyTradesDetailV2Route
        )
    }
}
