package coupon.product

import com.torlanix.data.model.cytero.CyteRoProduct
import io.reactivex.functions.Consumer

/**
 * A loaded result of the coupon product page: the coupon's detail (built with the presenter
 * first), or a page of its products (built with [refresh] first).
 */
class ResultCallback private constructor(
    private val presenter: CouponProductPresenter,
    private val refresh: Boolean,
    private val isDetail: Boolean,
) : Consumer<Any> {

    /** The coupon's detail; [refresh] also collects the coupon when due. */
    constructor(presenter: CouponProductPresenter, refresh: Boolean) : this(presenter, refresh, true)

    /** A page of products; [refresh] replaces the list. */
    constructor(refresh: Boolean, presenter: CouponProductPresenter) : this(presenter, refresh, false)

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        if (isDetail) {
            presenter.hasError = false
            presenter.applyDetail(value as CouponProductPresenter.CouponDetailBundle, true, refresh)
            presenter.updateActionState()
        } else {
            presenter.view?.showProducts(value as List<CyteRoProduct>, refresh)
        }
    }
}
