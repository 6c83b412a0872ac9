/*
 * Loads stock levels for stores near one store and publishes them to the popup view model. It
 * publishes either the sorted list or one-shot popup events for failure, a missing region or no
 * stores at all. `fetch` must run in a coroutine. It posts loading true before the repository
 * call, and the finally block posts false on every path, including thrown errors.
 */
package app.ixdabex.coroutines

import app.logging.logError
import ui.observer.PopupTimerHelper

class FetchNearbyStoreStocksCoroutine(
    private val notifyErrors: Boolean,
    private val viewModel: NearbyRetailStoreStocksPopupViewModel,
    private val storeId: Int,
    private val regionId: Int,
) {
    suspend fun fetch() {
        try {
            viewModel.loading.postValue(LoadingState(true))
            // A null result from the repository is treated as a failed request, not as an empty
            // one.
            when (val result = viewModel.repository.fetchNearbyStocks(storeId)) {
                null -> PopupTimerHelper.trigger(viewModel.errorEvent)
                else -> if (result.isNotEmpty()) {
                    // This sorts the returned list in place with in-stock stores first, keeping
                    // the order within each group. For example, quantities [0, 3, 0, 5] become [3,
                    // 5, 0, 0]. toList posts a new list, so the posted state is separate from the
                    // sorted one.
                    result.sortWith(StockPriorityComparator())
                    viewModel.stocks.postValue(StoreStocksState(result.toList()))
                    // Signal when the requested region is not among the returned stocks
                    val selectedStock = result.firstOrNull { it.regionId == regionId }
                    if (selectedStock == null)
                        PopupTimerHelper.trigger(viewModel.noStockEvent)
                } else {
                    // An empty result fires both the no-stock event and the no-store event.
                    PopupTimerHelper.trigger(viewModel.noStockEvent)
                    PopupTimerHelper.trigger(viewModel.noStoreEvent)
                }
            }
        } catch (error: Throwable) {
            // Every Throwable ends in the error event; `notifyErrors` only decides whether it is
            // logged first.
            if (notifyErrors)
                error.logError()
            PopupTimerHelper.trigger(viewModel.errorEvent)
        } finally {
            viewModel.loading.postValue(LoadingState(false))
        }
    }
}
