/*
 * Default AddToShoppingCartMode that subclasses extend. All four strings are empty unless
 * overridden, and the two flags are decided by checking the runtime class of this.
 */
package cartevent

open class CartActionBase : AddToShoppingCartMode {

    override fun getEventAction(): String {
        return ""
    }

    override fun getGaAction(): String {
        return ""
    }

    override fun getGaSkuAction(): String {
        return ""
    }

    override fun getGaCategory(): String {
        return ""
    }

    /**
     * BackInStockTracker gets true here without overriding this method.
     */
    override fun isSpecialCase(): Boolean {
        return this is BackInStockTracker
    }

    override fun isLinkedType(): Boolean {
        return this is BuyNowTracker
    }
}
