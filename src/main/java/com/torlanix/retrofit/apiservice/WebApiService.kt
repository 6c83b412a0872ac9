package com.torlanix.retrofit.apiservice

import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The shop's web API (RxJava 2 form), on the web API domain.
 */
interface WebApiService {

    /** Number of items in the shopping cart of the given sales site, as the plain count text. */
    @GET("/webapi/ShoppingCartV4/GetShoppingCartItemCount")
    fun getShoppingCartItemCount(@Query("salesSiteId") salesSiteId: String): Flowable<String>

    /** Sends one tracking event, its fields as query parameters. */
    @GET("/webapi/Track/CollectV2")
    fun collectV2(@QueryMap params: Map<String, String>): Flowable<String>
}
