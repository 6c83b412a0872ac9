package exchange

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponManager
import java.math.BigDecimal

/**
 * The point exchange list of coupons as its presenter drives it: the member's points and their
 * earliest expiry, the confirmation of an exchange, and the empty and error states.
 */
interface ExchangeListView {
    fun hideProgress()

    /** The points that expire first. */
    fun showEarliestPoint(point: BigDecimal)

    /** When the earliest points expire; null when none do. */
    fun showEarliestExpireDate(date: TorlanixDate?)

    /** Asks the member to confirm exchanging points for [coupon], used where [couponScope] says. */
    fun showExchangeConfirm(coupon: Coupon, couponScope: CouponManager.CouponScope)

    fun showEmptyState()

    fun showLoadError()
}
