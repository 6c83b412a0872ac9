package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brand.OuterPoint
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Calls whose full URL is built per call (the Retrofit base URL is a placeholder).
 */
interface DynamicApiService {

    /** The member's points at an outer (partner) point service, read from the given full URL. */
    @GET
    suspend fun getFamilyPoint(@Url url: String): Response<OuterPoint>
}
