/*
 * Appends a later page of sale pages to the presenter's current tab when the response succeeds,
 * and raises the tab's limit by the page offset; progress is hidden whatever the return code.
 */
package promotion.detail

import app.api3.ApiResultCode
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import promotion.PromotionSalePageItem

internal class SalePageListPageHandler(
    private val presenter: PromoteDetailPresenter,
    private val offset: Int
) : (PromotionEngineSalePageList) -> Unit {
    override fun invoke(salePageListResponse: PromotionEngineSalePageList) {
        if (salePageListResponse.returnCode == ApiResultCode.API0001.toString()) {
            // An offset of 100 gives a limit of 200.
            presenter.wrapperList.setLimit(presenter.keepTabId, 100 + offset)
            val salePageList = salePageListResponse.data.salePageList
            presenter.wrapperList.addAll(presenter.keepTabId, salePageList.withIndex().map {
                PromotionSalePageItem(
                    salePage = it.value,
                    showQtyControl = presenter.isShopTarget(),
                    sortIndex = presenter.wrapperList[presenter.keepTabId].size + it.index,
                    tagColor = presenter.getColorCodeByTagId(presenter.keepTabId))
            })

            presenter.markSelectedSalePages(presenter.view.getBasketLayout().basketItemList)
            presenter.view.refreshAllSalePageLists()
        }
        presenter.view.hideProgress()
    }

}
