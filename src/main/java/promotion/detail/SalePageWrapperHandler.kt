/*
 * Handles a loaded sale page after the user picks an item in a promotion tab. It hides progress,
 * then on a success code either opens the SKU dialog or, for a page without SKU choices, adds its
 * first SKU straight to the basket and refreshes the tab's list. Any other code shows an error
 * toast. The tag id is read from the keepTabId builder only when the handler runs, so its content
 * at that moment decides the tab.
 */
package promotion.detail

import android.os.Bundle
import android.os.Parcelable
import app.api3.ApiResultCode
import app.cms.AppConfig
import app.dispatch.StringRes2
import app.nav.AppVersion
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.sku.ProductSKUDialogFragment
import cartevent.PromotePageV2Tracker
import cartevent.PromoteShoppingCartTracker
import promotion.PromotionSalePageItem as PromotionSalePageWrapper

class SalePageWrapperHandler(
    val presenter: PromoteDetailPresenter,
    val tabIndex: Int,
    val keepTabId: StringBuilder,
    val mSelectedWrapper: PromotionSalePageWrapper,
) :
    (SalePageWrapper) -> Unit {
    override fun invoke(salePageWrapper: SalePageWrapper) {
        presenter.view.hideProgress()
        // Only API0001 counts as success.
        if (salePageWrapper.salePageV2InfoReturnCode == ApiResultCode.API0001.name) {
            // The dialog opens when the page has SKUs or the app config always shows it; otherwise
            // the first SKU property set is used.
            if (salePageWrapper.hasSKU() || AppConfig.instance.alwaysShowSkuDialog()
            ) {
                val view = presenter.view
                val tagId = keepTabId.toString()
                // The tracker is picked by whether the page was opened from the shopping cart and
                // is passed as the dialog's mode.
                val tracker = if (view.mPresenter.isShoppingCart) {
                    PromoteShoppingCartTracker()
                } else {
                    PromotePageV2Tracker()
                }

                // The tab index and tag id are stored on the fragment before the dialog opens.
                view.currentTabIndex = tabIndex
                view.currentTagId = tagId
                // A copy of the basket items goes into the bundle, cast so it can be stored as a
                // parcelable list.
                val basketItemList =
                    ArrayList(view.getBasketLayout().basketItemList) as ArrayList<out Parcelable>
                val prodSkuDialog = ProductSKUDialogFragment()
                val bundle = Bundle()
                bundle.putParcelable(
                    "com.torlanix.product.sku.ProductSKUDialogFragment.salePage", salePageWrapper
                )
                bundle.putSerializable("com.torlanix.product.sku.ProductSKUDialogFragment.mode", tracker)
                bundle.putParcelableArrayList(
                    "com.torlanix.product.sku.ProductSKUDialogFragment.basketItemList", basketItemList
                )
                prodSkuDialog.arguments = bundle

                prodSkuDialog.show(
                    view.childFragmentManager,
                    "TagSKU"
                )
            } else {
                // Index 0 is read directly, which throws if the property set list is empty.
                val skuId = salePageWrapper.skuPropertySetList[0].SaleProductSKUId
                val price = salePageWrapper.skuPropertySetList[0].Price
                val productName = salePageWrapper.title
                val payStatementName = ""
                val view = presenter.view
                val tagId = keepTabId.toString()

                // The wrapper is marked selected before it is added, so the list refresh below
                // shows it as selected.
                mSelectedWrapper.selected = true
                // One unit is added, with an empty pay statement name and the boolean flag set to
                // false.
                view.getBasketLayout().addToBasket(
                    mSelectedWrapper,
                    skuId,
                    1,
                    payStatementName,
                    price,
                    false,
                    productName,
                    tagId,
                    BasketItemAddedCallback(view)
                )
                view.updateSalePageList(tabIndex, tagId)
            }
        } else {
            // The context may be null, so the message lookup uses a safe call.
            AppVersion.showErrorToast(
                presenter.view.context, presenter.view.context?.getString(
                    StringRes2.salepage_error_message
                )
            )
        }
    }
}
