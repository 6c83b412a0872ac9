/*
 * Registers MyInvoiceDetailFragment with the builder under its fully qualified class name, paired
 * with MyInvoiceDetailFragmentRoute.
 */
package app.route

import com.torlanix.web.MyInvoiceDetailFragment
import gc.FragmentRouteBuilder

public object MyInvoiceDetailFragmentRegistration : Function1<FragmentRouteBuilder, Unit> {
    override fun invoke(builder: FragmentRouteBuilder) {
        builder.register(
            MyInvoiceDetailFragment::class.java.name,
            MyInvoiceDetailFragmentRoute
        )
    }
}
