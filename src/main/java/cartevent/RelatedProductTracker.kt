/*
 * Cart-action mode whose only override is the related-product event action.
 */
package cartevent

class RelatedProductTracker : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.PRODUCTPAGE_RELATED_PRODUCT_ADD_TO_CART"
    }
}
