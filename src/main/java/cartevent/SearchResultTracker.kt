/*
 * Cart-action mode whose only override is the search-result event action.
 */
package cartevent

class SearchResultTracker : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.SEARCH_RESULT_ADD_TO_CART"
    }
}
