/*
 * RxJava mapping functions that turn API responses into model values. The kind fixed at
 * construction picks the branch, and the two shared companion instances cover shop status (0) and
 * VIP display settings (1). Kind 1 throws instead of mapping when the response reports a failure.
 */
package app.dispatch

import app.api3.ApiResultCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import io.reactivex.functions.Function
import com.apollographql.apollo.api.Response as ApiResponse

class ResponseMapper(
    val kind: Int,
) : Function<Any, Any?> {

    companion object {
        @JvmField
        val shopStatusMapper = ResponseMapper(0)

        /** Kind 1, typed by what it returns: the settings' data. */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val vipSettingsMapper: Function<Any, VIPMemberDisplaySettingsData> =
            ResponseMapper(1) as Function<Any, VIPMemberDisplaySettingsData>
    }

    @Throws(ApiErrorException::class)
    override fun apply(t: Any): Any? =
        when (kind) {
            0 -> {
                val response = t as ApiResponse<AppEnableStatusQuery.Data>
                ShopStatus().apply {
                    // A missing link in the response chain leaves the shop disabled.
                    IsEnable = response.data?.appState?.appEnableStatus?.isEnable ?: false
                }
            }
            else -> {
                val settings = t as VIPMemberDisplaySettings
                // Any return code other than API0001 becomes an ApiErrorException carrying the
                // response message. Only a matching code lets the data through.
                if (ApiResultCode.API0001.toString() != settings.returnCode) {
                    throw ApiErrorException(settings.message)
                }
                settings.data
            }
        }
}
