package coupon.product

import com.torlanix.data.model.category.Category
import io.reactivex.functions.Consumer

/**
 * The results and failures of the coupon product page's requests; [type] tells them apart: 0 a
 * failed product page, 1 a failed detail, 2 the loaded categories, 3 failed categories, 4 the
 * detail reloaded after collecting the coupon, 5 a failed collect.
 */
class PresenterCallback(
    val presenter: CouponProductPresenter,
    val type: Int,
) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (type) {
            2 -> presenter.view?.showCategories(value as List<Category>)
            4 -> {
                presenter.isBusy = false
                presenter.applyDetail(value as CouponProductPresenter.CouponDetailBundle, false, false)
                presenter.updateActionState()
            }
            5 -> {
                presenter.isBusy = false
                presenter.updateActionState()
                presenter.view?.showMessage((value as Throwable).message ?: "")
            }
            1 -> {
                presenter.hasError = true
                presenter.updateActionState()
                presenter.view?.showError()
            }
            else -> presenter.view?.showError()
        }
    }
}
