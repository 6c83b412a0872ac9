/*
 * Cart-action mode that differs from CartActionBase only by its event action string.
 */
package cartevent

class AwooProductTracker : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.PRODUCTPAGE_AWOO_PRODUCT_ADD_TO_CART"
    }
}
