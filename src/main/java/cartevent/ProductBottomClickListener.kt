/*
 * Handles clicks on a product page bottom button and picks one of four actions by clickType. The
 * stock, alert and removal branches reach the page's activity through the button's host and read
 * its salePage and selectedIndex. The cart branch needs only the button's context. Alert set-up
 * and removal each use a new BackInStockHelper and pass it a finish callback that wraps host.
 */
package cartevent

import android.view.View
import app.dispatch.ActionHandler2
import app.dispatch.StringRes2
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ProductPageFinishCallbackOne as Release
import com.torlanix.product.ProductPageFinishCallbackTwo as Release2
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup
import com.torlanix.ui.ProductBottomButton
import d3.SalePageNavigator
import app.rx.AnalyticsTracker
import app.backinstock.BackInStockHelper
import app.common.ArrayUtils

/**
 * [clickType] selects the action: 0 nearby store stocks, 1 back-in-stock alert,
 * 2 shopping cart, otherwise removing the back-in-stock alert.
 */
class ProductBottomClickListener(
    @JvmField val button: ProductBottomButton,
    @JvmField val clickType: Int
) : View.OnClickListener {

    /**
     * clickType is fixed at construction, so a given listener always runs the same branch.
     */
    override fun onClick(view: View?) {
        when (this.clickType) {
            0 -> {
                // button.host must be a ProductPageActivity.BottomButtonListener; otherwise this
                // cast throws ClassCastException, as do the casts in the other branches that use
                // host.
                val host = button.host as ProductPageActivity.BottomButtonListener
                val salePage = host.activity.salePage
                val dialogFragment = NearbyRetailStoreStocksPopup.newInstance(
                    salePage.getSalePageId(),
                    salePage.getTitle(),
                    salePage.getPicURL()
                )
                // The handler that receives the picked stock is built from host, which ties the
                // popup back to this page.
                dialogFragment.onStockSelected = ActionHandler2(host)
                dialogFragment.show(host.activity.supportFragmentManager, "NearbyRetailStoreStocksPopup")
            }
            1 -> {
                val host = button.host as ProductPageActivity.BottomButtonListener
                // The bar is shown here and hidden at the end of this branch on every path, once
                // the calls in between have returned.
                host.activity.progressBar5.visibility = View.VISIBLE

                // When the page has SKUs, the page's onSalePageLoaded runs again with the current
                // sale page and the helper is not used.
                if (host.activity.salePage.hasSKU()) {
                    val activity = host.activity
                    activity.onSalePageLoaded(activity.salePage)
                } else {
                    val backInStockHelper = BackInStockHelper(host.activity)
                    // Without a cached account, only the login-required prompt is shown.
                    if (ArrayUtils.hasCachedAccount()) {
                        val salePage = host.activity.salePage
                        salePage.getTitle()
                        backInStockHelper.salePageTitle = null
                        backInStockHelper.salePageId = null
                        // Needs at least one SKU property set; only the first set's id is sent.
                        val skuId = salePage.getSKUPropertySetList()[0].SaleProductSKUId
                        // The selected index and the SKU id are passed as strings, and Release2
                        // wraps host as the completion callback.
                        backInStockHelper.checkEmail(
                            host.activity.selectedIndex.toString(),
                            skuId.toString(),
                            Release2(host)
                        )
                    } else {
                        backInStockHelper.showLoginRequired()
                    }
                }

                host.activity.progressBar5.visibility = View.GONE
            }
            2 -> {
                val string = button.context.getString(StringRes2.fa_sale_page_check_shopping_cart)
                // Logs the check-cart event before the cart opens; action, url and sale page id
                // are passed as null.
                AnalyticsTracker.getInstance().trackEvent(
                    category = button.context.getString(StringRes2.fa_sale_page_check_shopping_cart_type),
                    action = null,
                    label = string,
                    screenName = button.context.getString(StringRes2.fa_sale_page),
                    url = null,
                    salePageId = null
                )
                SalePageNavigator.openShoppingCart(button.context)
            }
            else -> {
                // Any clickType other than 0, 1 or 2 (3, for example) removes the alert. Unlike
                // branch 1, this branch has no login check, no SKU check and no progress bar.
                val host = button.host as ProductPageActivity.BottomButtonListener
                val backInStockHelper = BackInStockHelper(host.activity)
                val salePage = host.activity.salePage
                salePage.getTitle()
                backInStockHelper.salePageTitle = null
                backInStockHelper.salePageId = null
                val skuId = salePage.getSKUPropertySetList()[0].SaleProductSKUId
                // Takes the same argument shape as checkEmail, with Release wrapping host as the
                // callback.
                backInStockHelper.deleteBackInStock(
                    Integer.toString(host.activity.selectedIndex),
                    Integer.toString(skuId),
                    Release(host)
                )
            }
        }
    }
}
