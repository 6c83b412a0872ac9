package app.retail.repo

import app.api.WebApiClient
import app.api3.ApiResultCode
import app.cms.AppConfig
import java.util.Date

/**
 * The member's delivery address book on the web API: list, add and remove entries.
 */
class AddressBookRepository {

    /**
     * The saved addresses, most recently used first; a failed request throws with the server's
     * message.
     */
    suspend fun getAddressBooks(): List<AddressBookWrapper> {
        val response = WebApiClient.webApiService.getAddressBooks(AppConfig.getShopId())
        val body = response.body()
        if (!response.isSuccessful || body == null || ApiResultCode.from(body.code) !== ApiResultCode.API0001) {
            throw IllegalStateException(body?.message ?: response.message())
        }
        return body.data.orEmpty()
            .sortedByDescending { it.updatedDateTime ?: 0L }
            .map { AddressBookWrapper(it.address, it.id, it.updatedDateTime?.let { time -> Date(time) }) }
    }

    /** Adds [address] to the address book ([addressId] of a store address, [userId] of the member). */
    suspend fun addAddressBook(address: String, addressId: Int?, userId: Long?): ApiResponse =
        body(WebApiClient.webApiService.addAddressBook(AppConfig.getShopId(), address, addressId, userId))

    /** Removes the entry [addressBookId]; the return code tells whether it went. */
    suspend fun removeAddressBook(addressBookId: Long): ApiResponse =
        body(WebApiClient.webApiService.removeAddressBook(AppConfig.getShopId(), addressBookId))

    private fun body(response: retrofit2.Response<ApiResponse>): ApiResponse =
        response.body() ?: ApiResponse(message = response.message())
}
