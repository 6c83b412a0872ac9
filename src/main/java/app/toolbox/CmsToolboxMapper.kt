/*
 * Converts stream items in one of two modes chosen by the constructor flag. A CMS header response
 * becomes a list of toolbox items. In the other mode, a coupon setup response is checked, and the
 * mapper yields its message or throws. The two shared instances are the entry points for map
 * calls.
 */
package app.toolbox

import com.torlanix.data.model.cms.attribute.navibrand.one.Attributes
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.module.coupon.service.CollectCouponException
import app.api3.ApiResultCode
import app.toolbox.model.ToolboxItemModel
import app.toolbox.model.ToolboxType
import json.GsonProvider
import io.reactivex.functions.Function

class CmsToolboxMapper(
    @JvmField val type: Int
) : Function<@JvmSuppressWildcards Any, @JvmSuppressWildcards Any?> {

    /**
     * Type 0 selects the toolbox branch; every other value, including 1, takes the coupon branch.
     */
    override fun apply(t: Any): Any? =
        when (type) {
            // CMS header response -> toolbox items
            0 -> {
                val response = t as GetCmsHeaderQuery.Data

                val path = response.cmsTheme?.imageRoutePath
                // Only the first header entry is read. A null at any step, or an empty data list,
                // yields an empty list rather than an error.
                response.cmsTheme
                    ?.header
                    ?.data
                    ?.firstOrNull()
                    ?.attributes
                    ?.let { rawAttributes ->
                        // round-trip the raw attribute map through Gson into the typed model
                        val attributes: Attributes = GsonProvider.gson
                            .fromJson(
                                GsonProvider.gson.toJson(rawAttributes),
                                Attributes::class.java
                            )
                        attributes
                    }
                    ?.toolbox
                    ?.toolboxList
                    ?.map {
                        ToolboxItemModel(
                            toolboxType = ToolboxType.values()
                                .find { type ->
                                    type.value == it.id
                                } ?: ToolboxType.UNKNOWN,
                            customName = it.customName,
                            isPinned = it.isPinned,
                            linkUrl = it.linkUrl ?: "",
                            iconUrl = it.imageUrlMobile?.let { url -> "$path$url" })
                    }
                    ?: emptyList<ToolboxItemModel>()
            }
            // coupon setup response -> message, or failure
            else -> {
                val couponSetupReturnData = t as MemberCouponSetupReturnData?
                if (couponSetupReturnData == null || ApiResultCode.API0001.toString() !=
                    couponSetupReturnData.returnCode
                ) {
                    val reason = CollectCouponException.CollectCouponErrorCode.UNKNOWN
                    val errMsg = couponSetupReturnData!!.message
                    throw CollectCouponException(reason, errMsg)
                }
                couponSetupReturnData.message
            }
        }

    companion object {
        @JvmField val TOOLBOX_MAPPER = CmsToolboxMapper(0)
        @JvmField val RESPONSE_MAPPER = CmsToolboxMapper(1)
    }
}
