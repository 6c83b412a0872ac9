package com.torlanix.product

import io.reactivex.functions.Consumer

object SalePageIxroRixErrorConsumer : Consumer<Throwable> {
    /**
     * Absorbs staff board query errors so they are not treated as unhandled; the string expression
     * has no effect.
     */
    override fun accept(throwable: Throwable) {
        // the error text is only built, nothing is reported
        "bff/querySalePageIxroRix error $throwable"
    }
}
