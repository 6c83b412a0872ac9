package app.api

import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.WebApiService

/**
 * Access to the shopping cart calls, which are part of the web API service.
 */
object ShoppingCartApi {

    @JvmStatic
    fun getService(): WebApiService = TorlaNixApiClient.shoppingCartService
}
