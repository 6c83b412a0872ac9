package com.torlanix.module.coupon.service

import android.util.Log
import app.rx.RxUtils
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

/**
 * Runs the coupon API calls for one app (its app key) and reports the errors they end in.
 */
class CouponApiHandler(private val appKey: String) {

    /** Logs a failed coupon request; the stream still ends in the error. */
    val errorConsumer: Consumer<Throwable> = Consumer { error ->
        Log.w(TAG, "Coupon request failed for app $appKey", error)
    }

    /** The app key the coupon requests are made for; a store's redeem sends it as its key. */
    val key: String
        get() = appKey

    /** The same reporting as errorConsumer, for callers that name it the error handler. */
    val errorHandler: Consumer<Throwable>
        get() = errorConsumer

    /**
     * The member's state of each coupon in [cyteRoIds] (ids joined with commas) for the given
     * query type and coupon type (all types when null); failures are reported and end the stream.
     */
    fun getMemberCyteRoStatus(
        cyteRoIds: String,
        memberId: Long,
        cyteRoSlaveIds: String,
        queryType: String,
        typeDef: String?,
        shopId: Int
    ): Flowable<CyteRoStatusList> =
        RxUtils.wrap(
            TorlaNixApiClient.cyteRoService.getMemberCyteRoStatusList(
                shopId, cyteRoIds, memberId, cyteRoSlaveIds, queryType, typeDef
            )
        ).doOnError(errorConsumer)

    /** The same status request, with the arguments in the order the coupon list chain passes them. */
    fun fetchCouponList(
        cyteRoIds: String,
        memberId: Long,
        cyteRoSlaveIds: String,
        shopId: Int,
        typeDef: String?,
        sourceType: String
    ): Flowable<CyteRoStatusList> =
        getMemberCyteRoStatus(cyteRoIds, memberId, cyteRoSlaveIds, sourceType, typeDef, shopId)

    companion object {
        private const val TAG = "CouponApiHandler"
    }
}
