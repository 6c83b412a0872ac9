/*
 * Handles taps on delivery-payment rows by a type code: codes 0 to 3 call collapseOthers on the
 * section with the tapped view, and any other code opens the free-shipping e-coupon list.
 */
package app.deliverypayment.ui

import android.view.View

import routing.AppRouter

class PaymentClickListener(private val section: DeliveryPaymentView, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> section.collapseOthers(v)
            1 -> section.collapseOthers(v)
            2 -> section.collapseOthers(v)
            3 -> section.collapseOthers(v)
            else -> AppRouter.createDestination("list", "freeshippingecoupon").start(section.mContext, null)
        }
    }
}
