package exchange

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity

/**
 * Run once points were exchanged for a coupon: loads the point exchange list again, so the new
 * balance and the coupon's new state show.
 */
class ExchangeCompleteListener(private val activity: CouponPointExchangeListActivity) : Runnable {

    override fun run() {
        activity.presenter.loadData()
    }
}
