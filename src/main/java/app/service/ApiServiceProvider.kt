package app.service

import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.WebApiService

/**
 * The shop's web API service, for the checkout calls.
 */
object ApiServiceProvider {

    @JvmStatic
    fun getService(): WebApiService = TorlaNixApiClient.shoppingCartService
}
