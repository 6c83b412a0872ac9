/*
 * Registers WebViewContentActivity under its fully qualified class name, paired with
 * WebViewContentActivityRoute as its route spec.
 */
package app.route

import com.torlanix.web.WebViewContentActivity
import gc.FragmentRouteBuilder

public object WebViewContentActivityRegistration : Function1<FragmentRouteBuilder, Unit> {
    override fun invoke(builder: FragmentRouteBuilder) {
        builder.register(
            WebViewContentActivity::class.java.name,
            WebViewContentActivityRoute
        )
    }
}
