package deliverynotice

/**
 * What the back-in-stock list shows after a load: [status] [STATUS_EMPTY] (no subscriptions, or
 * the load failed) or [STATUS_LOADED], and the subscribed products [items].
 */
data class BackInStockState(val status: Int, val items: List<BackInStockProduct>?) {

    companion object {
        const val STATUS_EMPTY = 0
        const val STATUS_LOADED = 1
    }
}
