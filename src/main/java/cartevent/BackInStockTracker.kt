/*
 * Cart-action mode for the back-in-stock alert. Its GA category, action and SKU action are read
 * from string resources through AppContextHolder.application on each call. The event action stays
 * the base's empty string, and the base's type check makes isSpecialCase true.
 */
package cartevent

import app.dispatch.AppContextHolder
import app.dispatch.StringRes2

class BackInStockTracker : CartActionBase() {

    override fun getGaCategory(): String {
        return AppContextHolder.application.getString(StringRes2.product_mask_back_in_stock_alert)
    }

    override fun getGaAction(): String {
        return AppContextHolder.application.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getGaSkuAction(): String {
        return AppContextHolder.application.getString(StringRes2.ga_action_addshoppingcartsku)
    }
}
