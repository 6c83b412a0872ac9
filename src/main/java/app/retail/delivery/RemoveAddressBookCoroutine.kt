/*
 * Asks the repository to delete one address book entry and reports the outcome. Result code
 * API0001 posts RemoveAddressBookSuccess with the id to removeSuccessState; any other code posts
 * ShowErrorToast with the response message to removeResultState. A thrown error posts nothing and
 * is logged only if logErrors is set.
 */
package app.retail.delivery

import app.api3.ApiResultCode
import app.log.Logger
import app.retail.repo.ApiResponse

internal class RemoveAddressBookCoroutine(private val logErrors: Boolean, private val repo: RetailStoreDeliveryRepoViewModel, private val addressBookId: Long) {
    suspend fun run() {
        try {
            val response: ApiResponse = repo.repo.removeAddressBook(addressBookId)
            if (ApiResultCode.from(response.code) !== ApiResultCode.API0001) {
                repo.removeResultState.value.postValue(ShowErrorToast(response.message))
            } else {
                repo.removeSuccessState.value.postValue(RemoveAddressBookSuccess(addressBookId))
            }
        } catch (error: Throwable) {
            if (logErrors) Logger.log(error)
        }
    }
}
