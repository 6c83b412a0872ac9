package coupon.product

import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * The detail-loading steps of [CouponProductPresenter] as typed Rx functions: type 0 pairs a
 * loaded coupon detail with the member's status, any other type shows the collect message and
 * loads the detail again. The steps themselves are [PresenterFunction]'s.
 */
class CouponDetailStep(
    presenter: CouponProductPresenter,
    type: Int,
) : Function<Any, Single<CouponProductPresenter.CouponDetailBundle>> {

    private val step = PresenterFunction(presenter, type)

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Single<CouponProductPresenter.CouponDetailBundle> =
        step.apply(value) as Single<CouponProductPresenter.CouponDetailBundle>
}
