/*
 * Cart-action mode whose only override is the shipping-fee detail event action.
 */
package cartevent

class ShippingFeeCyteroTracker : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.SHIPPING_FEE_CYTERO_DETAIL_ADD_TO_CART"
    }
}
