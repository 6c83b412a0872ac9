package ud

import androidx.lifecycle.LifecycleCoroutineScope
import com.torlanix.category.SalePageOrderType
import com.torlanix.px.salepagelist.PxSalePageListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body that shows category [categoryId] in [order] on a PX category page (see
 * [PxSalePageListViewModel.loadCategory]); [isFirstLoad] is true for the page's own first load,
 * [pageScope] is the page's scope the body runs for. [continuation] is not used.
 */
class LoadSalePageBlock(
    val isFirstLoad: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
    private val viewModel: PxSalePageListViewModel,
    private val categoryId: Int,
    val pageScope: LifecycleCoroutineScope,
    private val order: SalePageOrderType?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadCategory(categoryId, order)
    }
}
