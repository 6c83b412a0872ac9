package category.salepagelist

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import share.Shareable

/**
 * Coroutine body that shares a sale page list: makes the short link of [shareable] and hands the
 * share content to the presenter's view (see [shareSalePage]).
 */
class ShareSalePageListBlock(
    private val logErrors: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
    private val shareable: Shareable.ShareableItem,
    private val presenter: SalePageListPresenter,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.shareSalePage(logErrors, shareable)
    }
}
