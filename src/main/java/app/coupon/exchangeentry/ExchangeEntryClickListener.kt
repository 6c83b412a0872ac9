/*
 * Handles clicks on the exchange entry by routing to the point exchange list screen, started from
 * the entry view's context.
 */
package app.coupon.exchangeentry

import android.view.View
import app.coupon5.StringRes2
import veltero.VelteRo

class ExchangeEntryClickListener(
    private val view: ValleLorEntryView,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pointExchangeListRoute = VelteRo.route(StringRes2.routingCouponPointExchangeListActivity)
        pointExchangeListRoute.start(view.context, null)
    }
}
