/*
 * Promote page cart-action mode that uses the plain add-to-cart event action, with the promote
 * page GA category and isSpecialCase true.
 */
package cartevent

import app.dispatch.AppContextHolder
import app.dispatch.StringRes2

class PromotePageTracker : CartActionBase() {

    /**
     * This event action is the same as in ProductPageCartTracker and SaleProductBottomTracker, so
     * only the GA strings tell these classes apart.
     */
    override fun getEventAction(): String {
        return "com.torlanix.product.ADD_TO_CART"
    }

    override fun getGaCategory(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_category_promotepage)
    }

    override fun getGaAction(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getGaSkuAction(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_action_addshoppingcartsku)
    }

    override fun isSpecialCase(): Boolean {
        return true
    }
}
