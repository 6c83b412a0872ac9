package deliverynotice

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that subscribes the member to [product] again, through [viewModel]. */
class BackInStockSubscribeCoroutine(
    private val viewModel: BackInStockViewModel,
    private val product: BackInStockProduct,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.subscribe(product)
    }
}
