package com.torlanix.module.coupon.service

import com.google.gson.Gson
import com.torlanix.data.model.gson.TorlanixDate

/**
 * Thrown when collecting a coupon fails; carries why, the server's message and, for first-download
 * coupons, the dates the server sent back in its data field.
 */
class CollectCouponException @JvmOverloads constructor(
    @JvmField val errorType: CollectCouponErrorCode,
    @JvmField val errorMessage: String? = null,
    data: String? = null
) : Exception(errorMessage) {

    /**
     * The first-download dates parsed from the response data; an empty holder when there is none.
     */
    @JvmField
    val firstDownloadData: FirstDownloadData =
        data?.takeIf { it.isNotEmpty() }?.let {
            try {
                Gson().fromJson(it, FirstDownloadData::class.java)
            } catch (e: RuntimeException) {
                null
            }
        } ?: FirstDownloadData()

    enum class CollectCouponErrorCode {
        FAIL,
        FIRST_DOWNLOAD_INVALID,
        FIRST_DOWNLOAD_ALREADY_COLLECTED,
        UNKNOWN
    }

    /**
     * When the member downloaded the app, the period of the first-download coupon and when it was
     * taken; set from the response data (a failure without data has none of them).
     */
    class FirstDownloadData {
        lateinit var firstDownloadDateTime: TorlanixDate
        lateinit var startDateTime: TorlanixDate
        lateinit var endDateTime: TorlanixDate
        lateinit var takenDateTime: TorlanixDate
    }
}
