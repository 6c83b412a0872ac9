/*
 * Switches the current store through the popup view model's repository and reports the outcome.
 * `applyStoreSwitch` receives every result before the return code is examined, so failed results
 * reach it too. Success codes post the list position that was tapped; failure codes and thrown
 * errors fire the error event. As in the fetch coroutine, loading is posted true first and reset
 * to false in the finally block.
 */
package app.ixdabex.coroutines

import app.logging.logError
import app.settings.AppSettings
import com.torlanix.data.model.px.AvailableLocationReturnCode
import ui.observer.PopupTimerHelper

class SwitchStoreCoroutine(
    private val notifyErrors: Boolean,
    private val viewModel: NearbyRetailStoreStocksPopupViewModel,
    private val storeName: String,
    private val storeId: Int,
    private val storeInfo: AppSettings,
    private val position: Int,
) {
    suspend fun switchStore() {
        try {
            viewModel.loading.postValue(LoadingState(true))
            val result = viewModel.repository.switchStore(storeName, storeId, null, repeatSaveCartData = true)
            viewModel.applyStoreSwitch(storeName, result, storeInfo)
            // Return codes not listed here post nothing, though loading is still cleared below.
            when (result.returnCode) {
                AvailableLocationReturnCode.Success,
                AvailableLocationReturnCode.SuccessWithStoreChanged ->
                    viewModel.switchEvent.postValue(StoreSwitchedState(position))
                AvailableLocationReturnCode.Failed,
                AvailableLocationReturnCode.NoDeliveryStore,
                AvailableLocationReturnCode.Unknown ->
                    PopupTimerHelper.trigger(viewModel.errorEvent)
                else -> {}
            }
        } catch (error: Throwable) {
            if (notifyErrors)
                error.logError()
            PopupTimerHelper.trigger(viewModel.errorEvent)
        } finally {
            viewModel.loading.postValue(LoadingState(false))
        }
    }
}
