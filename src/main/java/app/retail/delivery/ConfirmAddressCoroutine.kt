package app.retail.delivery

import app.api3.ApiResultCode
import app.log.Logger
import kotlinx.coroutines.CoroutineScope

/**
 * Adds the confirmed delivery [address] to the member's address book and reloads the book, so the
 * new entry shows; a refused add is shown as an error toast.
 */
class ConfirmAddressCoroutine(
    private val repo: RetailStoreDeliveryRepoViewModel,
    private val address: String,
    private val addressId: Int?,
    private val userId: Long?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = repo.repo.addAddressBook(address, addressId, userId)
            if (ApiResultCode.from(response.code) !== ApiResultCode.API0001) {
                repo.removeResultState.value.postValue(ShowErrorToast(response.message))
            } else {
                GetAddressBooksCoroutine(true, repo).run()
            }
        } catch (error: Throwable) {
            Logger.log(error)
        }
    }
}
