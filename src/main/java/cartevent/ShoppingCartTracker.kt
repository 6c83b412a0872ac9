/*
 * Shopping cart add-to-cart mode with its own event action. Its shopping cart GA category, action
 * and SKU action are read from resources on each call, and isSpecialCase is forced true.
 */
package cartevent

import app.dispatch.AppContextHolder
import app.dispatch.StringRes2

class ShoppingCartTracker : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.SHOPPINGCART_ADD_TO_CART"
    }

    override fun getGaCategory(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_category_shoppingcart_prilavik)
    }

    override fun getGaAction(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getGaSkuAction(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_action_addshoppingcartsku)
    }

    /**
     * Returned directly, because the base's type check only matches BackInStockTracker.
     */
    override fun isSpecialCase(): Boolean {
        return true
    }
}
