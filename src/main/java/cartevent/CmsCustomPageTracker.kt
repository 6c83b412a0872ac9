/*
 * Cart-action mode whose only override is the CMS custom page event action.
 */
package cartevent

class CmsCustomPageTracker : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.CMS_CUSTOM_PAGE_ADD_TO_CART"
    }
}
