/*
 * Overrides CartActionBase with a fixed broadcast action, three analytics strings read from
 * resources through the app-wide context on each call, and isSpecialCase answering true.
 * isLinkedType keeps the base class's answer.
 */
package cartevent

import app.dispatch.AppContextHolder
import app.dispatch.StringRes2

/**
 * Add-to-basket on a promotion detail page that was opened from the shopping cart.
 */
class PromoteShoppingCartTracker : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.SHOPPINGCART_PROMOTION_DETAIL"
    }

    override fun getGaCategory(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_category_promotepagev2)
    }

    override fun getGaAction(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_category_promotepagev2_select_item)
    }

    override fun getGaSkuAction(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_action_promotepagev2_select_sku)
    }

    /**
     * Unlike ActivityRouter, which keeps the base class's answer here, this source reports itself
     * as a special case.
     */
    override fun isSpecialCase(): Boolean {
        return true
    }
}
