/*
 * Handles the result of a basket request for one promotion. On success it opens the basket item
 * dialog, drops the sale page and hides progress; on error it only hides progress.
 */
package promotion.detail

import observer.BaseDisposableObserver

internal class PromotionDetailObserver(
    private val presenter: PromoteDetailPresenter,
    private val promotionId: Long,
    private val shopId: Long,
    private val sortIndex: Int
) : BaseDisposableObserver<String>() {

    /**
     * Every emitted value takes the success path, because returnCode is never checked.
     */
    override fun onNext(returnCode: String) {
        with(presenter.view) {
            this.getBasketLayout().showBasketItemDialog(promotionId, shopId, sortIndex)
            this.onBasketSalePageRemoved(promotionId)
            this.hideProgress()
        }
    }

    override fun onError(e: Throwable) {
        presenter.view.hideProgress()
    }
}
