package com.torlanix.product

import io.reactivex.functions.Consumer

object SalePageInfoErrorConsumer : Consumer<Throwable> {
    /**
     * Swallows the error so the stream's onError is handled and the app does not crash; the built
     * string is discarded.
     */
    override fun accept(throwable: Throwable) {
        // the error text is only built, nothing is reported
        "bff/querySalePageInfo error: $throwable"
    }
}
