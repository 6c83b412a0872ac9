package com.torlanix.module.coupon.service

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * Runs the coupon API calls for one app (its app key) and reports the errors they end in.
 */
class CouponApiHandler(private val appKey: String) {

    /** Logs a failed coupon request; the stream still ends in the error. */
    val errorConsumer: Consumer<Throwable> = Consumer { error ->
        Log.w(TAG, "Coupon request failed for app $appKey", error)
    }

    /** The same reporting as errorConsumer, for callers that name it the error handler. */
    val errorHandler: Consumer<Throwable>
        get() = errorConsumer

    companion object {
        private const val TAG = "CouponApiHandler"
    }
}
