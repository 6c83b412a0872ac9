/*
 * Waits 200 ms, resets selectedStoreState through PopupTimerHelper, then calls addAddressBook with
 * the address and storeId as the address id. Any error stops the remaining steps and is logged
 * only when logErrors is set.
 */
package app.retail.delivery

import app.log.Logger
import kotlinx.coroutines.delay
import ui.observer.PopupTimerHelper

class SwitchDeliveryStoreCoroutine(private val logErrors: Boolean, private val repo: RetailStoreDeliveryRepoViewModel, private val address: String, private val storeId: Int) {
    suspend fun run() {
        try {
            delay(200)
            PopupTimerHelper.reset(repo.selectedStoreState.value)
            repo.addAddressBook(address, addressId = storeId)
        } catch (error: Throwable) {
            if (logErrors) Logger.log(error)
        }
    }
}
