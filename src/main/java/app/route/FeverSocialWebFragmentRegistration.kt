/*
 * Registers FeverSocialWebFragment with the builder under its fully qualified class name, paired
 * with FeverSocialWebFragmentRoute.
 */
package app.route

import com.torlanix.web.FeverSocialWebFragment
import gc.FragmentRouteBuilder

public object FeverSocialWebFragmentRegistration : Function1<FragmentRouteBuilder, Unit> {
    override fun invoke(builder: FragmentRouteBuilder) {
        builder.register(
            FeverSocialWebFragment::class.java.name,
            FeverSocialWebFragmentRoute
        )
    }
}
