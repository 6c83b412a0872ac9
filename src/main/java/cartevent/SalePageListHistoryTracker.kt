/*
 * Cart-action mode whose only override is the list-history event action.
 */
package cartevent

class SalePageListHistoryTracker : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.SALEPAGE_LIST_HISTORY_ADD_TO_CART"
    }
}
