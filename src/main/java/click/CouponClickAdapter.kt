package click

import android.view.View
import app.garbevan.GiftTicketView
import couponcallback.CouponClickCallback

/**
 * A tap on a gift ticket card: tells the list's listener which coupon was tapped.
 */
internal class CouponClickAdapter(
    private val listener: CouponClickCallback,
    private val view: GiftTicketView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.onCouponClick(view.coupon)
    }
}
