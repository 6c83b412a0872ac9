/*
 * Holds four result conversions, chosen by the constructor's kind argument, with one shared
 * companion instance per kind. Kind 0 passes a member coupon setup response through on API0001 and
 * otherwise throws TakeCouponException. Kind 1 returns one status entry, kind 2 builds a map from
 * zipped results, and any other kind ignores its input and returns a new SearchFilterState.
 */
package app.api.mapper

import app.api3.ApiResultCode
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.module.coupon.service.TakeCouponException
import io.reactivex.functions.Function
import search.model.SearchFilterState

class CouponResultMapper(private val kind: Int) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        return when (kind) {
            0 -> {
                val takeCouponResponse = o as MemberCouponSetupReturnData
                if (ApiResultCode.API0001.toString() != takeCouponResponse.returnCode) {
                    // A null server message becomes an empty string, so the exception always
                    // carries a non-null text.
                    throw TakeCouponException(takeCouponResponse.message ?: "")
                }
                takeCouponResponse
            }

            1 -> {
                val statusList = (o as CyteRoStatusList).MemberCyteRoStatusList
                if (statusList != null && statusList.isNotEmpty()) {
                    // Only the first status entry is returned, and any further entries are
                    // dropped.
                    statusList[0]
                } else {
                    // A null or empty list gives a new default status object, so this branch never
                    // returns null.
                    CyteRoMemberCyteRoStatusList()
                }
            }

            2 -> {
                // Collects the (String, PromotionEngineSalePageList) pairs of the zipped results
                val results = o as Array<*>
                val map = HashMap<String, PromotionEngineSalePageList>()
                // Elements that are not pairs of a String and a PromotionEngineSalePageList are
                // skipped. A repeated key keeps the later value, so [("a", p1), 5, ("a", p2)]
                // gives {"a": p2}.
                for (result in results) {
                    if (result is Pair<*, *>) {
                        val first = result.first
                        val second = result.second
                        if (first is String && second is PromotionEngineSalePageList) {
                            map[first] = second
                        }
                    }
                }
                map
            }

            else -> SearchFilterState()
        }
    }

    companion object {
        @JvmField
        val takeCouponInstance = CouponResultMapper(0)
        @JvmField
        val statusInstance = CouponResultMapper(1)
        @JvmField
        val resultsInstance = CouponResultMapper(2)
        @JvmField
        val errorInstance = CouponResultMapper(3)
    }
}
