/*
 * Maps Rx results with the mapping chosen by the integer kind. Kind 0 turns CMS header query data
 * into a PopupAdWrapper. It uses only the first header entry and the first popup item, and falls
 * back to an empty wrapper. Any other kind turns a CyteRoUsingList into CyteRoHistory objects. It
 * throws GetCouponHistoryException when the return code is not API0001 or the data list is missing
 * or empty.
 */
package app.dispatch

import com.torlanix.data.model.cytero.CyteRoUsingList
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.module.coupon.service.GetCouponHistoryException
import com.torlanix.popupad.PopupAdWrapper
import io.reactivex.functions.Function
import app.api3.ApiResultCode
import app.vallelor.CyteRoHistory
import json.GsonProvider
import app.pelsavia.PelsaViaResponse as PopupAdAttributes
import util.ListUtils2
import java.util.ArrayList

class ResultMapper(val kind: Int) : Function<Any, Any> {
    @Throws(GetCouponHistoryException::class)
    override fun apply(result: Any): Any {
        return when (kind) {
            // A result of the wrong type fails these casts with ClassCastException before any
            // mapping runs.
            0 -> mapPopupAdResult(result as GetCmsHeaderQuery.Data)
            else -> mapCyteRoHistory(result as CyteRoUsingList)
        }
    }

    private fun mapPopupAdResult(data: GetCmsHeaderQuery.Data): PopupAdWrapper {
        // This is the path prefix joined to the item's relative imageUrl below.
        val imageRoutePath = data.cmsTheme?.imageRoutePath
        val headerData = data.cmsTheme
                ?.header
                ?.data
                ?.let { ListUtils2.firstOrNull(it) }
        val attributes = headerData?.attributes
        var wrapper: PopupAdWrapper? = null
        if (attributes != null) {
            // the attributes come as raw JSON; round-trip them through Gson into the typed model
            val gson = GsonProvider.gson
            // The JSON keys in attributes.raw must match the fields of PopupAdAttributes; keys
            // without a matching field are dropped by Gson.
            val parsed: PopupAdAttributes = gson.fromJson(gson.toJson(attributes.raw), PopupAdAttributes::class.java)
            val popupAd = parsed.pelsaVia
                    ?.pelsaViaItemList
                    ?.let { ListUtils2.firstOrNull(it) }
            if (popupAd != null) {
                // Each missing field gets a neutral default: text becomes "", countdown and image
                // size become 0, and displayFrequencyPerDay becomes 1. With imageRoutePath "/img/"
                // and imageUrl "a.png", the image URL becomes "/img/a.png".
                wrapper = PopupAdWrapper(
                        popupAd.itemKey ?: "",
                        popupAd.title ?: "",
                        popupAd.imageUrl?.let { imageRoutePath + it } ?: "",
                        popupAd.linkUrl ?: "",
                        popupAd.adsCloseType ?: "",
                        popupAd.countdownSeconds ?: 0,
                        popupAd.imageInfo?.width ?: 0,
                        popupAd.imageInfo?.height ?: 0,
                        popupAd.updateTimestamp ?: "",
                        popupAd.displayFrequencyPerDay ?: 1
                )
            }
        }
        // Callers always get a wrapper: the empty constructor is used when there are no attributes
        // or no popup item.
        return wrapper ?: PopupAdWrapper()
    }

    private fun mapCyteRoHistory(usingList: CyteRoUsingList): ArrayList<CyteRoHistory> {
        // The return code is checked first, so a failed call reports UNKNOWN with the server
        // message even if it also has no data.
        if (ApiResultCode.API0001.toString() != usingList.ReturnCode) {
            throw GetCouponHistoryException(GetCouponHistoryException.HistoryErrorReason.UNKNOWN, usingList.Message)
        }
        val histories = ArrayList<CyteRoHistory>()
        val usingData = usingList.Data
        // Null and empty data are treated alike, as EMPTY with a blank message.
        if (usingData == null || usingData.isEmpty()) {
            throw GetCouponHistoryException(GetCouponHistoryException.HistoryErrorReason.EMPTY, "")
        }
        for (data in usingList.Data) {
            val builder = CyteRoHistory.Builder()
            builder.cyteRoId = data.CyteRoId
            builder.cyteRoName = data.CyteRoName
            builder.usingDateTime = data.UsingDateTime
            builder.usingSource = data.UsingSource
            builder.usingChannelType = data.UsingChannelType
            // The flag is inverted: IsUsing true gives isNotUsing false.
            builder.isNotUsing = !data.IsUsing
            builder.usingEndDateTime = data.UsingEndDateTime
            builder.cyteRoSlaveId = data.CyteRoSlaveId
            builder.exchangeLocationId = data.ExchangeLocationId
            builder.isExchangeLocation = data.IsExchangeLocation
            builder.discountTypeDef = data.DiscountTypeDef
            builder.cyteRoTypeDef = data.CyteRoTypeDef
            val history = builder.build()
            histories.add(history)
        }
        // The histories keep the order in which the server listed them.
        return histories
    }

    companion object {
        @JvmField
        val POPUP_AD_MAPPER = ResultMapper(0)

        @JvmField
        val CYTERO_HISTORY_MAPPER = ResultMapper(1)
    }
}
