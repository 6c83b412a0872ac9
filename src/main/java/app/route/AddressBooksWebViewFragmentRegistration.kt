/*
 * Registers AddressBooksWebViewFragment with the route builder under its fully qualified class
 * name, paired with AddressBookWebFragmentRoute.
 */
package app.route

import com.torlanix.web.AddressBooksWebViewFragment
import gc.FragmentRouteBuilder

object AddressBooksWebViewFragmentRegistration : Function1<FragmentRouteBuilder, Unit> {
    override fun invoke(builder: FragmentRouteBuilder) {
        builder.register(
            AddressBooksWebViewFragment::class.java.name,
            AddressBookWebFragmentRoute
        )
    }
}
