package exchange

import coupon.R
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import dialog.DialogHelper
import routing.AppRouter

/**
 * Run once points were exchanged for [coupon]: shows the server's [message]; its OK button opens
 * the member's new copy of the coupon (the coupon's pointCost holds that copy's slave id by then),
 * its cancel button only closes the dialog.
 */
class ExchangeDialogListener(
    private val activity: CouponPointExchangeListActivity,
    private val message: String,
    private val coupon: Coupon
) : Runnable {

    override fun run() {
        DialogHelper.showDialog(
            activity,
            message,
            true,
            activity.getString(android.R.string.ok),
            { _, _ ->
                AppRouter.couponDetailRoute(coupon.quantity, coupon.pointCost, AdapterClickListener.FROM_POINT_EXCHANGE)
                    .navigate(activity, null)
            },
            activity.getString(R.string.coupon_point_exchange_list_cancel),
            null
        )
    }
}
