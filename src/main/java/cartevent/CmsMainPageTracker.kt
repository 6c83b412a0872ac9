/*
 * Cart-action mode whose only override is the CMS main page event action.
 */
package cartevent

class CmsMainPageTracker : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.CMS_MAIN_PAGE_ADD_TO_CART"
    }
}
