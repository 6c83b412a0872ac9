/*
 * Cart-action mode with the sale page category event action and isSpecialCase forced true; the GA
 * strings stay empty.
 */
package cartevent

class SalePageCategoryTracker : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.SALEPAGE_CATEGORY_ADD_TO_CART"
    }

    override fun isSpecialCase(): Boolean {
        return true
    }
}
