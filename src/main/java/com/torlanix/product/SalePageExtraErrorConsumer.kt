package com.torlanix.product

import io.reactivex.functions.Consumer

object SalePageExtraErrorConsumer : Consumer<Throwable> {
    /**
     * Handles the error so RxJava does not escalate it as unhandled; the message string is built
     * and then dropped.
     */
    override fun accept(throwable: Throwable) {
        // the error text is only built, nothing is reported
        "bff/querySalePageExtra error: $throwable"
    }
}
