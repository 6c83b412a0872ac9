/*
 * Fetches an OuterPoint for a city number through the service's getFamilyPoint call, then unwraps
 * the Retrofit response with RetrofitResponses.toResult.
 */
package app.api

import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.retrofit.RetrofitResponses
import com.torlanix.retrofit.apiservice.DynamicApiService

object DynamicDomainApiClient {

    internal lateinit var dynamicApiService: DynamicApiService

    suspend fun getOuterPoint(cityNumber: String): OuterPoint = RetrofitResponses.toResult(dynamicApiService.getFamilyPoint(cityNumber))
}
