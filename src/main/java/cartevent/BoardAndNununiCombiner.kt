package cartevent

/**
 * Add-to-cart from the hot sale ranking list: only the event action is set; GA values stay empty.
 */
class BoardAndNununiCombiner : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.HOT_SALE_RANKING_LIST_ADD_TO_CART"
    }
}
