/*
 * Maps two results by the kind given at construction. Kind 0 checks an exchange response: unless
 * the code is API0001 it throws ExchangeCouponException with the server message, and on success it
 * returns a completed Completable. Any other kind casts the sale-page extra query data and returns
 * it unchanged.
 */
package app.api.mapper

import app.api3.ApiResultCode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.module.coupon.service.ExchangeCouponException
import io.reactivex.Completable
import io.reactivex.functions.Function

class ExchangeResultMapper(val kind: Int) : Function<Any, Any> {
    @Throws(ExchangeCouponException::class)
    override fun apply(`object`: Any): Any {
        when (kind) {
            0 -> {
                val ecs = `object` as ReturnCode
                val nonStatus = CouponRepository.emptyStatusList
                if (ApiResultCode.API0001.toString() != ecs.ReturnCode) {
                    throw ExchangeCouponException(ecs.Message)
                }
                return Completable.complete()
            }

            else -> return `object` as Android_salePage_extraQuery.Data

        }
    }

    companion object {
        @JvmField
        val RESULT_MAPPER = ExchangeResultMapper(0)
        @JvmField
        val EXTRA_QUERY_MAPPER = ExchangeResultMapper(1)
    }
}
