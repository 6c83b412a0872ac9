/*
 * Cart-action mode with its own event action and isSpecialCase forced true, while the GA strings
 * stay empty.
 */
package cartevent

class BoardDetailTracker : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.BOARD_DETAIL_ADD_TO_CART"
    }

    override fun isSpecialCase(): Boolean {
        return true
    }
}
