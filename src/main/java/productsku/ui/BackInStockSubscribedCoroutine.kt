/*
 * Reads the member code from the store, fetches that member's back-in-stock subscriptions for one
 * sale page, adds each id to skuView.backInStockSkuIds, then refreshes the confirm button. It is a
 * suspend call, so the caller must run it from a coroutine.
 */
package productsku.ui

import app.backinstock.BackInStockRepo
import app.dispatch.SharedPrefsStore
import app.log.Logger
import com.torlanix.product.sku.SkuAddCartView as ProductSKUView

/** Loads the SKU ids the member already subscribed to for back-in-stock alerts. */
class BackInStockSubscribedCoroutine(
    private val skuView: ProductSKUView,
    private val idManager: SharedPrefsStore,
    private val backInStockService: BackInStockRepo,
    private val salePageId: String,
    private val isUseLoggerToShowError: Boolean,
) {
    suspend fun run() {
        try {
            val memberCode = idManager.memberCode
            val subscribedSkus = backInStockService.getBackInStockSubscribedBySalePageId(memberCode, salePageId)
            // Null entries and entries without an id are skipped; ids are added to the existing
            // collection, which is not cleared first.
            subscribedSkus.forEach {
                it?.id?.let { id ->
                    skuView.backInStockSkuIds.add(id)
                }
            }
            // Runs only after every id has been added, so the button reflects the full
            // subscription list.
            skuView.updateConfirmButton()
        } catch (it: Throwable) {
            // Failures are swallowed; they are logged only when the flag is set, and the button is
            // then left as it was.
            if (isUseLoggerToShowError) {
                Logger.log(it)
            }
        }
    }
}
