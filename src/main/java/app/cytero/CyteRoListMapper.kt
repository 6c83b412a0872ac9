/*
 * Converts API results for the shop coupon list into values for an RxJava pipeline, with the
 * constructor's type choosing the branch. Type 0 flattens the first shop entry of a GraphQL
 * response into CyteRoDetail objects, filling every missing field with a default. Any other type
 * checks a refund toggle response and either returns its payload or throws. The companion holds
 * one shared instance per branch.
 */
package app.cytero

import app.api.mapper.CouponRepository
import app.api3.ApiResultCode
import util.ListUtils2
import com.apollographql.apollo.api.Response as ApiResponse

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.newo2o.RefundCyteRoExPointToggleResponse
import com.torlanix.graphql.api.CyteRoListQuery
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException

import io.reactivex.functions.Function

import java.math.BigDecimal
import java.util.ArrayList

/**
 * Mapper for cyteRo list and toggle responses.
 */
class CyteRoListMapper(val type: Int) : Function<Any?, Any?> {

    @Throws(ApiErrorException::class)
    override fun apply(input: Any): Any? {
        when (type) {
            0 -> {
                val response = input as ApiResponse<CyteRoListQuery.Data>
                val data = response.data
                val shopList = data?.shopCyteRoList

                // Only the entry at index 0 is read; when ListUtils2.getOrNull gives null, the
                // loop runs over an empty list.
                val myCyteRoList = shopList?.let {
                    ListUtils2.getOrNull(it, 0)
                }

                val couponList = myCyteRoList?.cyteRoList
                    ?: ArrayList<CyteRoListQuery.CyteRoList?>()

                val result = mutableListOf<CyteRoDetail>()
                for (item in couponList) {
                    val detail = CyteRoDetail()
                    detail.Id = item?.id?.toLong() ?: 0L
                    detail.DiscountPercent = item?.discountPercent ?: 0.0
                    detail.DiscountTypeDef = item?.discountTypeDef
                    detail.TypeDef = item?.typeDef

                    val discountPriceValue = item?.discountPrice ?: 0.0
                    // valueOf goes through the double's shortest decimal text, so 12.5 becomes
                    // exactly 12.5.
                    detail.DiscountPrice = BigDecimal.valueOf(discountPriceValue)

                    val startTimeMillis = item?.startDateTime?.timeMillis() ?: 0L
                    // Dates are rebuilt in the /Date(millis)/ form plus the raw millis, e.g. 1500
                    // gives "/Date(1500)/" and "1500"; a missing time gives 0.
                    detail.StartDateTime = TorlanixDate(
                        "/Date($startTimeMillis)/",
                        startTimeMillis.toString(),
                        "0"
                    )

                    val endTimeMillis = item?.endDateTime?.timeMillis() ?: 0L
                    detail.EndDateTime = TorlanixDate(
                        "/Date($endTimeMillis)/",
                        endTimeMillis.toString(),
                        "0"
                    )

                    result.add(detail)
                }
                return result
            }
            else -> {
                val toggleResponse = input as RefundCyteRoExPointToggleResponse
                val statusList: CyteRoStatusList = CouponRepository.cyteRoStatusList
                // A code other than API0001 throws with the response's second field; inside an
                // RxJava map that throw reaches subscribers as onError.
                return if (ApiResultCode.API0001.toString() != toggleResponse.component1()) {
                    throw ApiErrorException(toggleResponse.component2())
                } else {
                    toggleResponse.component3()
                }
            }
        }
    }

    companion object {
        val listInstance = CyteRoListMapper(0)
        val togglePointInstance = CyteRoListMapper(1)
    }
}
