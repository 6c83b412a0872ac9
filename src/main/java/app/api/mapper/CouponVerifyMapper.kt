/*
 * Maps two unrelated API results, selected by the kind passed at construction. Kind 0 turns a
 * coupon verification response into a CouponOffline or throws CouponVerifyException, and any other
 * kind wraps a GraphQL nununi result in SalePageNununiData. The instance holds only its kind, so
 * the two shared companion instances can be reused across streams.
 */
package app.api.mapper

import app.api3.ApiResultCode
import com.torlanix.data.model.cytero.CyteRoVerify
import com.torlanix.data.model.salepage.SalePageNununiData
import com.torlanix.graphql.api.Android_nununiDataQuery
import com.torlanix.module.coupon.model.CouponOffline
import com.torlanix.module.coupon.service.CouponVerifyException
import io.reactivex.functions.Function

class CouponVerifyMapper(val kind: Int) : Function<Any, Any> {
    /**
     * When this is thrown from apply inside an RxJava operator, subscribers receive it as an error
     * signal instead of a value.
     */
    @Throws(CouponVerifyException::class)
    override fun apply(item: Any): Any {
        when (kind) {
            0 -> {
                // Verify
                val ecs = item as CyteRoVerify
                val nonStatus = CouponRepository.emptyStatusList
                val returnCode = ecs.ReturnCode

                // Success
                if (returnCode == ApiResultCode.API0001.toString()) {
                    // Only the API0001 path builds a result, and every field is copied straight
                    // from the response Data with no conversion.
                    val offlineBuilder = CouponOffline.CouponOfflineBuilder()
                    val data = ecs.Data

                    offlineBuilder.cyteRoId = data.CyteRoId
                    offlineBuilder.cyteRoSlaveId = data.CyteRoSlaveId
                    offlineBuilder.cyteRoCode = data.CyteRoCode
                    offlineBuilder.barCodeTypeDef = data.BarCodeTypeDef
                    offlineBuilder.vipMemberBarCode = data.VipMemberBarCode
                    offlineBuilder.isUsingCustomVerificationCode = data.IsUsingCustomVerificationCode
                    offlineBuilder.customVerificationCode1 = data.CyteRoCustomVerificationCode1
                    offlineBuilder.customVerificationCode2 = data.CyteRoCustomVerificationCode2
                    offlineBuilder.customVerificationCode3 = data.CyteRoCustomVerificationCode3
                    offlineBuilder.usingDateTime = data.UsingDateTime
                    offlineBuilder.exchangeLocationId = data.ExchangeLocationId

                    return offlineBuilder.build()

                    // Failure: Get data failed
                } else if (returnCode == ApiResultCode.API0002.toString()) {
                    throw CouponVerifyException(CouponVerifyException.CouponVerifyErrorCode.GET_DATA_ERROR)

                    // Failure: Over using date
                } else if (returnCode == ApiResultCode.API0003.toString()) {
                    throw CouponVerifyException(CouponVerifyException.CouponVerifyErrorCode.OVER_USE_DATE)

                    // Failure: System error
                } else if (returnCode == ApiResultCode.API0009.toString()) {
                    throw CouponVerifyException(CouponVerifyException.CouponVerifyErrorCode.SYSTEM_ERROR)

                    // Failure: Unknown
                } else {
                    // Any code other than API0001, API0002, API0003 and API0009 maps to UNKNOWN,
                    // so an unlisted server code still ends the stream with an error.
                    throw CouponVerifyException(CouponVerifyException.CouponVerifyErrorCode.UNKNOWN)
                }
            }

            else -> {
                val data = item as Android_nununiDataQuery.Data
                // A missing nununiInfo is replaced by an instance with null fields and empty
                // lists, so SalePageNununiData is always built from a non-null value.
                val nuInfo =
                    data.nununiInfo ?: Android_nununiDataQuery.NununiInfo(
                        null, listOf(), Android_nununiDataQuery.ProductInfo(null, listOf(), null)
                    )
                return SalePageNununiData(nuInfo)
            }
        }
    }

    companion object {

        @JvmField
        val VERIFY_MAPPER = CouponVerifyMapper(0)
        @JvmField
        val NUNUNI_MAPPER = CouponVerifyMapper(1)
    }
}
