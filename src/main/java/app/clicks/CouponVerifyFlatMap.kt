package app.clicks

import com.torlanix.module.coupon.model.CouponOffline
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Turns the coupon that a verify ([kind] 1) or a redeem ([kind] 0) of [presenter] answered into the
 * result its view shows.
 */
class CouponVerifyFlatMap(
    @JvmField val presenter: CouponVerifyPresenter,
    @JvmField val kind: Int
) : Function<CouponOffline, SingleSource<CouponVerifyPresenter.VerifyResult>> {

    override fun apply(coupon: CouponOffline): SingleSource<CouponVerifyPresenter.VerifyResult> =
        Single.just(CouponVerifyPresenter.VerifyResult().also { it.coupon = coupon })
}
