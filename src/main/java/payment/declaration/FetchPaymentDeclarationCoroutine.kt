package payment.declaration

import app.log.Logger
import app.api3.ApiResultCode
import kotlinx.coroutines.CoroutineScope
import payment.declaration.OfflinePaymentViewModel as CustomOfflinePaymentDeclarationViewModel

class FetchPaymentDeclarationCoroutine(
    private val logErrors: Boolean,
    private val viewModel: CustomOfflinePaymentDeclarationViewModel,
) : suspend (CoroutineScope) -> Unit {

    /** The form the page launches: the middle argument (the caller's continuation) is not used. */
    constructor(
        logErrors: Boolean,
        @Suppress("UNUSED_PARAMETER") continuation: Any?,
        viewModel: CustomOfflinePaymentDeclarationViewModel,
    ) : this(logErrors, viewModel)

    /** Runs the fetch as the block of a coroutine launched in [scope]. */
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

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
