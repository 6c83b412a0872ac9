package app.retrofit

import app.api.WebApiClient
import com.torlanix.retrofit.apiservice.WebApiServiceKt

/**
 * Hands out the shop's web API service (suspend form) set up at start.
 */
object ApiHelper {
    fun getApiService(): WebApiServiceKt = WebApiClient.webApiService
}
