package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.language.AvailableLanguage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The shop's CDN-served API (suspend form), on the CDN domain; each call returns the raw Response.
 */
interface CdnServiceKt {

    /** Languages the shop is available in, named in the given language. */
    @GET("/webapi/Shop/GetShopAvailableLanguages")
    suspend fun getShopAvailableLanguages(@Query("lang") lang: String): Response<AvailableLanguage>
}
