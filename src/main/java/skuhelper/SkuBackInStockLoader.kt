package skuhelper

import app.backinstock.BackInStockRepo
import app.dispatch.SharedPrefsStore
import com.torlanix.product.sku.SkuAddCartView
import kotlinx.coroutines.CoroutineScope
import productsku.ui.BackInStockSubscribedCoroutine
import kotlin.coroutines.Continuation

/**
 * Coroutine body that loads which of the page's SKUs the member asked a back-in-stock alert for
 * and redraws [skuView]'s confirm button; failures are logged when [logErrors]. [continuation] is
 * the unused slot of the coroutine body's compiled form.
 */
class SkuBackInStockLoader(
    private val logErrors: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
    private val backInStockRepo: BackInStockRepo,
    private val sharedPrefsStore: SharedPrefsStore,
    private val salePageId: String,
    private val skuView: SkuAddCartView,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BackInStockSubscribedCoroutine(skuView, sharedPrefsStore, backInStockRepo, salePageId, logErrors).run()
    }
}
