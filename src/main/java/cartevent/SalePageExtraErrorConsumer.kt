package cartevent

/**
 * Add-to-cart from a product linked on an info module article page; only the event action is set, GA
 * values stay empty.
 */
class SalePageExtraErrorConsumer : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.INFO_MODULE_ARTICLE_ADD_TO_CART"
    }
}
