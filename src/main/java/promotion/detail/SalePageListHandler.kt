/*
 * Fills the presenter's current tab with the first page of sale pages, then re-marks basket
 * selections, refreshes every list and hides progress.
 */
package promotion.detail

import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import promotion.PromotionSalePageItem

internal class SalePageListHandler(
    private val presenter: PromoteDetailPresenter,
    private val limit: Int
) : (PromotionEngineSalePageList) -> Unit {
    override fun invoke(salePageListResponse: PromotionEngineSalePageList) {
        // The tab's limit is set to a fixed 100 before the items are added.
        presenter.wrapperList.setLimit(presenter.keepTabId, 100)
        val salePageList = salePageListResponse.data.salePageList
        presenter.wrapperList.addAll(presenter.keepTabId, salePageList.withIndex().map {
            // The size is read before addAll runs, so it stays the same for the whole map; with 3
            // items already present, new items at positions 0 and 1 get sort indexes 3 and 4.
            val pageCount = presenter.wrapperList[presenter.keepTabId].size
            val sortIndex = pageCount + it.index
            // Items beyond the limit get no sort index
            if (sortIndex < limit) {
                PromotionSalePageItem(
                    salePage = it.value,
                    showQtyControl = presenter.isShopTarget(),
                    sortIndex = sortIndex,
                    tagColor = presenter.getColorCodeByTagId(presenter.keepTabId))
            } else {
                // With limit 5 and 3 items already present, the new item at position 2 reaches 5
                // and lands here with -1.
                PromotionSalePageItem(
                    salePage = it.value,
                    showQtyControl = presenter.isShopTarget(),
                    sortIndex = -1,
                    tagColor = presenter.getColorCodeByTagId(presenter.keepTabId))
            }
        })

        // Selections are applied after the new items are added, so those items can be marked too.
        presenter.markSelectedSalePages(presenter.view.getBasketLayout().basketItemList)
        presenter.view.refreshAllSalePageLists()
        presenter.view.hideProgress()
    }
}
