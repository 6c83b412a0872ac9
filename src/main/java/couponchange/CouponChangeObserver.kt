package couponchange

import com.torlanix.module.coupon.ui.list.CouponListPresenter
import io.reactivex.functions.Consumer

/**
 * Reloads the coupon list each time a coupon is collected, used or exchanged somewhere in the app.
 */
class CouponChangeObserver(private val presenter: CouponListPresenter) : Consumer<Any> {

    override fun accept(change: Any) {
        presenter.loadCoupons(false)
    }
}
