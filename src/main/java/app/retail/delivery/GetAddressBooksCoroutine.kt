/*
 * Loads the address books from the repository into the view model's addressBooks; a failure leaves
 * the value unchanged and is logged only when logErrors is set.
 */
package app.retail.delivery

import app.log.Logger

class GetAddressBooksCoroutine(private val logErrors: Boolean, private val repo: RetailStoreDeliveryRepoViewModel) {
    suspend fun run() {
        try {
            repo.addressBooks.value = repo.repo.getAddressBooks()
        } catch (error: Throwable) {
            if (logErrors) Logger.log(error)
        }
    }
}
