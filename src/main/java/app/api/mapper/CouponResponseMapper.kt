/*
 * Turns coupon-service responses into coupon models, or into typed coupon exceptions, with the
 * conversion chosen by the constructor's kind argument: 0 converts a member coupon list, 1 a
 * coupon list, 2 a first-download collection result, and any other value a campaign barcode for
 * offline verification. Return codes are compared as strings against ApiResultCode values, and
 * API0001 is the only success code. The repository's shared preference helper is used by two
 * branches: the coupon list branch reads a boolean preference to decide whether to filter, and the
 * first-download branch calls disableFirstDownload on some outcomes.
 */
package app.api.mapper

import app.api3.ApiResultCode
import com.torlanix.data.model.cytero.CampaignMemberBarcode
import com.torlanix.data.model.cytero.CampaignMemberBarcodeData
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByCyteRoId
import com.torlanix.data.model.cytero.CyteRoListItem
import com.torlanix.data.model.cytero.CyteRoListResponse
import com.torlanix.data.model.cytero.CyteRoMemberList
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.model.CouponOffline
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.service.CouponVerifyException
import com.torlanix.module.coupon.service.GetCouponListException
import io.reactivex.Observable
import io.reactivex.functions.Function
import observer.CouponChangeObserver

class CouponResponseMapper(
    private val repository: CouponRepository,
    private val kind: Int
) : Function<Any?, Any?> {

    @Throws(CollectCouponException::class, CouponVerifyException::class, GetCouponListException::class)
    override fun apply(o: Any): Any? = when (kind) {
        0 -> mapMemberCouponList(o as CyteRoMemberList)
        1 -> mapCyteRoList(o as CyteRoListResponse)
        2 -> mapFirstDownload(o as CyteRoFirstDownloadByCyteRoId?)
        else -> mapCampaignMemberBarcode(o as CampaignMemberBarcode)
    }

    /**
     * Never throws on missing data: a null or empty outer list, a null first entry, or a null or
     * empty inner list all return an empty list.
     */
    private fun mapMemberCouponList(cyteRoMemberList: CyteRoMemberList): ArrayList<Coupon> {
        val coupons = ArrayList<Coupon>()
        // Only the coupons of the first member list entry are converted
        val hasCoupons = cyteRoMemberList.CyteRoList != null
                && cyteRoMemberList.CyteRoList.isNotEmpty()
                && cyteRoMemberList.CyteRoList[0] != null
                && cyteRoMemberList.CyteRoList[0].CyteRoList != null
                && cyteRoMemberList.CyteRoList[0].CyteRoList.isNotEmpty()
        if (hasCoupons) {
            // Each detail becomes one Coupon in the same order, so a first entry with three
            // details yields three coupons.
            for (detail in cyteRoMemberList.CyteRoList[0].CyteRoList) {
                val builder = Coupon.Builder()
                builder.code = detail.Code
                builder.discountPrice = detail.DiscountPrice
                builder.typeDef = detail.TypeDef
                builder.usingEndDateTime = detail.UsingEndDateTime
                builder.usingStartDateTime = detail.UsingStartDateTime
                builder.cyteRoId = detail.CyteRoId
                builder.shopId = detail.ShopId
                // couponId gets the same value as cyteRoId.
                builder.couponId = detail.CyteRoId
                builder.cyteRoMaxDiscountLimit = detail.CyteRoMaxDiscountLimit
                builder.cyteRoUsingMinPrice = detail.CyteRoUsingMinPrice
                builder.hasCyteRoUsingMinPrice = detail.HasCyteRoUsingMinPrice
                builder.isOffline = detail.IsOffline
                builder.isOnline = detail.IsOnline
                builder.discountTypeDef = detail.DiscountTypeDef
                builder.discountPercent = detail.DiscountPercent
                builder.cyteRoTypeDef = detail.CyteRoTypeDef
                builder.ticketDisplayText = detail.TicketDisplayText
                builder.isApplicableForSomeProducts = detail.IsApplicableForSomeProducts
                builder.imgUrl = detail.ImgUrl
                builder.customInfo = detail.CustomInfo
                builder.crmShopMemberCardName = detail.CrmShopMemberCardName
                builder.id = detail.Id
                builder.hasNormalCoupon = detail.isHasNormalCoupon
                builder.exchangeLocationId = detail.ExchangeLocationId
                builder.isExchangeLocation = detail.IsExchangeLocation
                builder.pieceThreshold = detail.pieceThreshold
                builder.pieceThresholdBalance = detail.pieceThresholdBalance
                // Every other field is copied as is; only the exchange channel type is converted
                // through CouponManager.toExchangeChannelType.
                builder.exchangeChannelType =
                    CouponManager.toExchangeChannelType(detail.CyteRoSlaveExchangeChannelType)
                coupons.add(builder.build())
            }
        }
        return coupons
    }

    private fun mapCyteRoList(cyteRoListResponse: CyteRoListResponse): ArrayList<CyteRoListItem> {
        // A failed return code and a null Data throw the same UNKNOWN error, so callers cannot
        // tell the two apart.
        if (ApiResultCode.API0001.toString() != cyteRoListResponse.ReturnCode) {
            throw GetCouponListException(GetCouponListException.GetCouponListErrorCode.UNKNOWN)
        }
        if (cyteRoListResponse.Data == null) {
            throw GetCouponListException(GetCouponListException.GetCouponListErrorCode.UNKNOWN)
        }
        // The preference defaults to true, so when the key is absent or true the response's own
        // Data list is returned unfiltered; only an explicit false sends the items through
        // CyteRoListItemFilter.
        return if (repository.sharedPreferenceHelper.preferences.getBoolean("com.is.show.firstdownload", true)) {
            cyteRoListResponse.Data
        } else {
            // Filtered copy of the response data
            val list = ArrayList<CyteRoListItem>()
            // No scheduler is applied, so fromIterable and toList emit synchronously while
            // subscribe runs; list is returned after subscribe returns and holds whatever the
            // observer added during that emission.
            Observable.fromIterable(cyteRoListResponse.Data)
                .filter(CyteRoListItemFilter)
                .toList()
                .subscribe(CouponChangeObserver(list))
                .dispose()
            list
        }
    }

    /**
     * Returns the server message on success, which may be null; a null response throws UNKNOWN
     * with no message or data attached.
     */
    private fun mapFirstDownload(result: CyteRoFirstDownloadByCyteRoId?): String? {
        if (result == null) {
            throw CollectCouponException(CollectCouponException.CollectCouponErrorCode.UNKNOWN)
        }
        // Every failure code throws, with the server message and data passed along except for the
        // null-response case above.
        if (ApiResultCode.API0001.toString() != result.returnCode) {
            when (result.returnCode) {
                ApiResultCode.API0002.toString() -> throw CollectCouponException(
                    CollectCouponException.CollectCouponErrorCode.FAIL, result.message, result.data
                )
                // API0003 and API2001 both call disableFirstDownload before throwing, while
                // API0002 and unrecognised codes leave the preference untouched.
                ApiResultCode.API0003.toString() -> {
                    repository.sharedPreferenceHelper.disableFirstDownload()
                    throw CollectCouponException(
                        CollectCouponException.CollectCouponErrorCode.FIRST_DOWNLOAD_INVALID,
                        result.message, result.data
                    )
                }
                ApiResultCode.API2001.toString() -> {
                    repository.sharedPreferenceHelper.disableFirstDownload()
                    throw CollectCouponException(
                        CollectCouponException.CollectCouponErrorCode.FIRST_DOWNLOAD_ALREADY_COLLECTED,
                        result.message, result.data
                    )
                }
                else -> throw CollectCouponException(
                    CollectCouponException.CollectCouponErrorCode.UNKNOWN, result.message, result.data
                )
            }
        }
        // The success path also disables first download, so the success code, API0003 and API2001
        // all end with the same call.
        repository.sharedPreferenceHelper.disableFirstDownload()
        return result.message
    }

    /**
     * API0001 with a null barcodeData throws GET_DATA_ERROR, the same error as API0002, so the two
     * cases look identical to callers.
     */
    private fun mapCampaignMemberBarcode(campaign: CampaignMemberBarcode): CouponOffline {
        return when (campaign.returnCode) {
            ApiResultCode.API0001.toString() -> {
                val barcodeData: CampaignMemberBarcodeData = campaign.barcodeData
                    ?: throw CouponVerifyException(CouponVerifyException.CouponVerifyErrorCode.GET_DATA_ERROR)
                // Copies all twelve barcode fields one to one, with no conversion.
                val builder = CouponOffline.Builder()
                builder.campaignId = barcodeData.campaignId
                builder.campaignSlaveId = barcodeData.campaignSlaveId
                builder.campaignCode = barcodeData.campaignCode
                builder.barcodeType = barcodeData.barcodeType
                builder.vipMemberBarCode = barcodeData.vipMemberBarCode
                builder.isUsingCustomVerificationCode = barcodeData.isUsingCustomVerificationCode
                builder.campaignCode1 = barcodeData.campaignCode1
                builder.campaignCode2 = barcodeData.campaignCode2
                builder.campaignCode3 = barcodeData.campaignCode3
                builder.usingDateTime = barcodeData.usingDateTime
                builder.usingStore = barcodeData.usingStore
                builder.exchangeLocationId = barcodeData.exchangeLocationId
                builder.build()
            }
            ApiResultCode.API0002.toString() ->
                throw CouponVerifyException(CouponVerifyException.CouponVerifyErrorCode.GET_DATA_ERROR)
            // API0003 maps to OVER_USE_DATE and API0009 to SYSTEM_ERROR; any other code, null
            // included, gives UNKNOWN.
            ApiResultCode.API0003.toString() ->
                throw CouponVerifyException(CouponVerifyException.CouponVerifyErrorCode.OVER_USE_DATE)
            ApiResultCode.API0009.toString() ->
                throw CouponVerifyException(CouponVerifyException.CouponVerifyErrorCode.SYSTEM_ERROR)
            else -> throw CouponVerifyException(CouponVerifyException.CouponVerifyErrorCode.UNKNOWN)
        }
    }
}
