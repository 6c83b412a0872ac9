package addtocart

import app.dispatch.AppContextHolder
import app.nav.AppNavigator
import app.productcard.SalePageResult
import app.rx.AnalyticsTracker
import cartdata.AddToCartDataSource
import cartevent.SaleAddToCartTracker
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Puts one of sale page [salePageId] in the cart from a link: a sale page with one SKU and no
 * choices goes straight in (tracked as [tracker]'s add-to-cart), any other opens its product page.
 */
class AddToCartHelper(
    private val dataSource: AddToCartDataSource,
    private val tracker: SaleAddToCartTracker,
    private val resultHandler: AddToCartResultHandler
) {
    @JvmField var salePageId: Int? = null

    fun start() {
        val id = salePageId ?: return
        val context = AppContextHolder.context
        MainScope().launch {
            val salePage = dataSource.getSalePage(id)
            val skus = salePage.skuPropertySetList.orEmpty()
            if (salePage.hasSKU() || skus.size != 1) {
                AppNavigator.createProductPageDestination(id).navigate(context)
                return@launch
            }
            val result = dataSource.addToCart(id, skus[0].SaleProductSKUId.toInt())
            if (result is SalePageResult.SalePageSuccess) {
                AnalyticsTracker.getInstance().trackAddToCart(tracker.getGaCategory(), tracker.getGaAction(), id)
            }
            resultHandler.handle(context, result)
        }
    }
}
