/*
 * Fills several tabs at once from a map of tab key to sale page response. Afterwards it either
 * shows an error message or loads the matched cart sale pages and refreshes the pager. Completion
 * marks the presenter as loaded and hides progress.
 */
package promotion.detail

import app.api3.ApiResultCode
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import observer.BaseDisposableObserver
import promotion.PromotionPlaceholderItem
import promotion.PromotionSalePageItem

class TagSalePageListObserver(
    private val presenter: PromoteDetailPresenter
) : BaseDisposableObserver<HashMap<String, PromotionEngineSalePageList>>() {

    override fun onNext(map: HashMap<String, PromotionEngineSalePageList>) {
        var errorMessage = ""
        for ((key, value) in map) {
            if (value.returnCode == ApiResultCode.API0001.toString()) {
                // A missing cart config counts as a shopping cart; only when the config says it is
                // not one does each successful tab get a placeholder item first.
                val isShoppingCart = presenter.repository.cartConfig?.isShoppingCart ?: true
                if (isShoppingCart.not()) {
                    presenter.wrapperList[key] = PromotionPlaceholderItem(null)
                }
                presenter.wrapperList.setLimit(key, 100)
                value.data.salePageList.withIndex().map {
                    PromotionSalePageItem(
                        salePage = it.value,
                        showQtyControl = presenter.isShopTarget(),
                        sortIndex = it.index,
                        tagColor = presenter.getColorCodeByTagId(key))
                }.forEach {
                    presenter.wrapperList.addTo(key, it)
                }
            } else {
                // A later failure overwrites an earlier one, so only the last failing entry in the
                // map's iteration order is shown, and one failure skips the success path for every
                // tab.
                errorMessage = value.message
            }
        }

        if (errorMessage.isNotEmpty()) {
            presenter.view.showMessageDialog(errorMessage)
        } else {
            presenter.loadMatchedCartSalePages()
            presenter.view.refreshAllSalePageLists()
            presenter.view.mViewPagerAdapter.pages.forEach { fragment ->
                // Point each page's adapter at its first sale page item, or -1 if there is none
                fragment.adapter.position = fragment.items.indexOfFirst {
                    it is PromotionSalePageItem
                }
            }
        }
    }

    override fun onComplete() {
        presenter.hasLoaded = true
        presenter.view.hideProgress()
    }
}
