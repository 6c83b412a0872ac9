package coupon.product

import app.api.mapper.CouponZipFunction
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.module.coupon.ui.CouponType
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Rx function used by [CouponProductPresenter]: type 0 zips a coupon detail with its member status,
 * any other type shows a non-empty message and loads the coupon detail again.
 */
class PresenterFunction(
    val presenter: CouponProductPresenter,
    val type: Int,
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (type) {
            0 -> {
                // Type 0 runs as the flatMap step of loadCouponDetail, so the incoming value is
                // always the CyteRoDetail fetched there.
                val cyteRoDetail = value as CyteRoDetail
                // A discount type that CouponType.from cannot map falls back to CYTERO rather
                // than failing the status request.
                val couponType =
                    CouponType.from(cyteRoDetail.DiscountTypeDef) ?: CouponType.CYTERO
                presenter.repo.getMemberCouponStatus(
                    presenter.couponId,
                    presenter.shopId,
                    couponType,
                ).zipWith(Single.just(cyteRoDetail), CouponZipFunction(presenter))
            }
            else -> {
                // Type 1 runs after collectCoupon; an empty string means no message, so only the
                // detail reload happens.
                val message = value as String
                if (message != "") {
                    presenter.view?.showMessage(message)
                }
                presenter.loadCouponDetail()
            }
        }
    }
}
