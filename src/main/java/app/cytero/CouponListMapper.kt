/*
 * Converts raw API results into plain values for an RxJava pipeline, with the branch chosen by the
 * constructor's type. Type 0 turns a GraphQL coupon list response into CouponCheckData items, and
 * any other value turns a total-balance response into a BigDecimal point balance. The two shared
 * companion instances fix the type, so callers pass one of them to a map operator and receive the
 * matching result.
 */
package app.cytero

import app.api.mapper.CouponRepository
import app.api3.ApiResultCode
import app.coupon.CouponCheckData
import com.apollographql.apollo.api.Response as ApiResponse

import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.graphql.api.CouponListQuery

import io.reactivex.functions.Function

import java.math.BigDecimal
import java.util.ArrayList

/**
 * Mapper for coupon list and total balance point responses.
 */
class CouponListMapper(val type: Int) : Function<Any?, Any?> {

    override fun apply(input: Any): Any? {
        when (type) {
            0 -> {
                // Input must match the branch's expected type, or the cast throws
                // ClassCastException.
                val response = input as ApiResponse<CouponListQuery.Data>
                val data = response.data
                val couponList = data?.couponList?.feed
                    ?: ArrayList<CouponListQuery.Feed?>()

                val result = mutableListOf<CouponCheckData>()
                for (item in couponList) {
                    val coupon = item?.coupon
                    // Null feed entries still add one item, with id 0, both times 0 and an empty
                    // kind.
                    val id = coupon?.id?.toInt() ?: 0
                    val startTime = coupon?.useStartDate?.timeMillis() ?: 0L
                    val endTime = coupon?.useEndDate?.timeMillis() ?: 0L
                    val kind = coupon?.kind ?: ""
                    result.add(CouponCheckData(id, startTime, endTime, kind))
                }
                return result
            }
            else -> {
                val toggleResponse = input as TotalBalancePointReturnCode
                val statusList: CyteRoStatusList = CouponRepository.cyteRoStatusList
                // Any code other than API0001, or a missing data block, yields zero instead of an
                // error.
                return if (ApiResultCode.API0001.toString() != toggleResponse.returnCode) {
                    BigDecimal.ZERO
                } else {
                    val balanceData = toggleResponse.data
                    if (balanceData == null) {
                        BigDecimal.ZERO
                    } else {
                        balanceData.totalBalancePoint
                    }
                }
            }
        }
    }

    companion object {
        val couponListInstance = CouponListMapper(0)
        val balancePointInstance = CouponListMapper(1)
    }
}
