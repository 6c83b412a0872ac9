package app.api.mapper

import app.log.Logger
import io.reactivex.functions.Consumer

/**
 * Where the coupon screens' failed requests are reported: the error is logged; the request's own
 * subscriber still handles it.
 */
class SalePageQueryErrorConsumer : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Logger.log(error)
    }
}
