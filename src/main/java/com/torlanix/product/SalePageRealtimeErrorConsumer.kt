package com.torlanix.product

import io.reactivex.functions.Consumer

object SalePageRealtimeErrorConsumer : Consumer<Throwable> {
    /**
     * Consumes the realtime query error so the subscription does not crash; no output or retry
     * happens.
     */
    override fun accept(throwable: Throwable) {
        // the error text is only built, nothing is reported
        "bff/querySalePageRealtimeInfo error$throwable"
    }
}
