package payment.declaration

import app.log.Logger
import app.api3.ApiResultCode

class FetchPaymentDeclarationCoroutine(
    private val logErrors: Boolean,
    private val viewModel: CustomOfflinePaymentDeclarationViewModel,
) {

    suspend fun run() {
        try {
            val declaration =
                viewModel.dataSource.fetchPaymentInfo()
            // Items are posted only when a declaration came back with the API0001 code; a null
            // response or any other code leaves the current list untouched.
            if (declaration?.returnCode == ApiResultCode.API0001.toString()) {
                val items = viewModel.toDeclarationItems(declaration.data)
                viewModel.declarationItems.postValue(items)
            }
        } catch (e: Throwable) {
            if (logErrors) {
                Logger.logError(e)
            }
        } finally {
            // Runs on success, on a rejected code and after a caught error, so loading always
            // ends.
            viewModel.isLoading.postValue(false)
        }
    }
}
