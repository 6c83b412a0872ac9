package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.censor.CensorInfo
import com.torlanix.data.model.censor.NonGooglePlay
import com.torlanix.data.model.currencyrate.CurrencyExchangeRate
import com.torlanix.data.model.externalbrowser.ExternalBrowser
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * App-level settings served from the app CDN domain (censor info, exchange rates, browser lists…).
 */
interface AppCdnService {

    /** The censor settings file of a shop: /{service prefix dir}/{shop folder}/{file name}. */
    @GET("/{dir}/{shopFolder}/{fileName}")
    suspend fun getCensorInfo(
        @Path("dir") dir: String,
        @Path("shopFolder") shopFolder: String,
        @Path("fileName") fileName: String
    ): Response<CensorInfo>

    /** Exchange rates of every currency the app can show prices in. */
    @GET("/Common/CurrencyExchangeRate.json")
    suspend fun getCurrencyExchangeRate(): Response<List<CurrencyExchangeRate>>

    /** The list of URLs that open in the external browser. */
    @GET("/Common/ExternalBrowser.json")
    suspend fun getExternalBrowserList(): Response<ExternalBrowser>

    /** Download info for builds distributed outside Google Play, per service prefix and shop. */
    @GET("/{servicePrefix}/NonGooglePlay/{shopId}.json")
    suspend fun getNonGooglePlayInfo(
        @Path("servicePrefix") servicePrefix: String,
        @Path("shopId") shopId: Int
    ): Response<NonGooglePlay>
}
