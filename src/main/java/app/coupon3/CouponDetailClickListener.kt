/*
 * Handles a coupon-detail tap by type. Type 0 opens coupon use online, type 1 first shows a
 * confirmation dialog, and any other type opens it offline. The dialog's button is served by a new
 * instance with type 2.
 */
package app.coupon3

import android.content.DialogInterface
import android.view.View
import app.coupon5.StringRes2
import dialog.DialogHelper
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailFragment

class CouponDetailClickListener(private val couponDetailFragment: ShopCouponDetailFragment, private val type: Int) : View.OnClickListener,
    DialogInterface.OnClickListener {

    /** The confirmation dialog's button: starts the use the dialog asked about. */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Type 2 is not ONLINE_ONLY, so confirming always navigates with false.
        couponDetailFragment.navigateToCouponUsing(type == ONLINE_ONLY)
    }

    override fun onClick(v: View) {
        when (type) {
            ONLINE_ONLY -> couponDetailFragment.navigateToCouponUsing(true)

            COUPON_NORMAL -> DialogHelper.show(
                    couponDetailFragment.context,
                    couponDetailFragment.getString(StringRes2.coupon_detail_dialog_confirm_use_msg),
                    null,
                    CouponDetailClickListener(couponDetailFragment, COUPON_CONFIRM))

            else -> couponDetailFragment.navigateToCouponUsing(false)
        }
    }

    private companion object {
        private val COUPON_NORMAL = 1
        private val COUPON_CONFIRM = 2
        private val ONLINE_ONLY = 0
    }
}
