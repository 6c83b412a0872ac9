/*
 * Loads sale pages into the view model's list through its repository and always clears the loading
 * flag afterwards; failures reach Logger.handleException only when rethrowExceptions is set.
 */
package app.valnevik

import app.log.Logger

class ValneVikLoader(
    private val salePageIds: String,
    private val viewModel: SalePageListHistoryViewModel,
    private val rethrowExceptions: Boolean
) {
    suspend fun load() {
        try {
            viewModel.salePages.value =
                viewModel.repo.getSalePageListHistory(salePageIds)
        } catch (e: Throwable) {
            if (rethrowExceptions) {
                Logger.handleException(e)
            }
        } finally {
            viewModel.isLoading.value = false
        }
    }


}
