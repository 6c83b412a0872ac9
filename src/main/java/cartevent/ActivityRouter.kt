/*
 * Supplies this add-to-cart source's broadcast action and three analytics strings by overriding
 * CartActionBase; isSpecialCase and isLinkedType keep the base class's answers.
 */
package cartevent

import app.dispatch.AppContextHolder
import app.dispatch.StringRes2

/**
 * Add-to-cart on a product page that was opened from the shopping cart.
 */
class ActivityRouter : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.SHOPPINGCART_ADD_TO_CART"
    }

    override fun getGaCategory(): String {
        // Read from string resources through the app-wide context on every call; nothing is
        // cached.
        return AppContextHolder.appContext.getString(StringRes2.ga_category_shoppingcart)
    }

    override fun getGaAction(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getGaSkuAction(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_action_addshoppingcartsku)
    }
}
