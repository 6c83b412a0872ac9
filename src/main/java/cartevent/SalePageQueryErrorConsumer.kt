package cartevent

/**
 * Add-to-cart from a product linked on an info module album page; only the event action is set, GA
 * values stay empty.
 */
class SalePageQueryErrorConsumer : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.INFO_MODULE_ALBUM_ADD_TO_CART"
    }
}
