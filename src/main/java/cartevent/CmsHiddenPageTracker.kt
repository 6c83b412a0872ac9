/*
 * Cart-action mode whose only override is the CMS hidden page event action.
 */
package cartevent

class CmsHiddenPageTracker : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.CMS_HIDDEN_PAGE_ADD_TO_CART"
    }
}
