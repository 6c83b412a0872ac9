/*
 * Maps Rx results into app objects, with the mapping chosen by the integer kind fixed at
 * construction. Kind 0 reads an Apollo app-info response and builds an AppPackageInfo, taking each
 * missing field from AppConfig defaults. Every other kind checks a member coupon setup result and
 * either passes it through or throws CollectCouponException, which aborts the Rx chain. The
 * companion holds one shared instance for each kind.
 */
package app.dispatch

import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.graphql.api.Android_getAppInfoQuery
import com.torlanix.module.coupon.service.CollectCouponException
import io.reactivex.functions.Function
import app.api3.ApiResultCode
import app.cms.AppConfig
import app.util2.StringUtils
import com.apollographql.apollo.api.Response as ApiResponse
import appinfo.AppPackageInfo

class CouponResultMapper(val kind: Int) : Function<Any, Any> {
    @Throws(CollectCouponException::class)
    override fun apply(result: Any): Any {
        // Only 0 is tested, so any kind other than 0 (1, or 5) runs the coupon check.
        return when (kind) {
            0 -> {
                result as ApiResponse<*>

                val appInfo = result.data as Android_getAppInfoQuery.Data?
                val androidAppInfo = appInfo
                        ?.appInfo
                        ?.asAndroidAppInfo
                // fall back to the default package name when none or a blank one is returned
                val packageName = androidAppInfo
                        ?.let {
                            val name = it.packageName
                            if (name == null || StringUtils.isBlank(name)) {
                                AppConfig.instance.getDefaultPackageName()
                            } else {
                                it.packageName
                            }
                        }
                        ?: AppConfig.instance.getDefaultPackageName()
                // This is null when the response has no Android app info; the default flag is used
                // below in that case.
                val isNonGooglePlay = androidAppInfo?.isNonGooglePlay

                AppPackageInfo(
                        packageName,
                        isNonGooglePlay
                                ?: AppConfig.instance.isDefaultNonGooglePlay()
                )
            }
            else -> {
                // The cast accepts null. A null result fails the code comparison and reaches
                // data!!, which throws NullPointerException, not CollectCouponException.
                val data = result as MemberCouponSetupReturnData?

                if (ApiResultCode.API0001.toString() == data?.returnCode) {
                    data
                } else {
                    throw CollectCouponException(
                            CollectCouponException.CollectCouponErrorCode.UNKNOWN,
                            data!!.message
                    )
                }
            }
        }
    }

    /**
     * These instances hold no state beyond kind, so callers share them.
     */
    companion object {
        @JvmField
        val APP_INFO_MAPPER = CouponResultMapper(0)

        @JvmField
        val MEMBER_COUPON_CHECKER = CouponResultMapper(1)
    }
}
