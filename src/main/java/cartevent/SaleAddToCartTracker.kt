/*
 * Cart-action mode whose strings switch on kind, with isSpecialCase always true.
 */
package cartevent

import app.dispatch.AppContextHolder
import app.dispatch.StringRes2

/**
 * Add-to-cart tracking whose values depend on [kind]: 0 for the activity page,
 * any other value for the trace (wish list) page.
 */
class SaleAddToCartTracker(
    @JvmField val kind: Int
) : CartActionBase() {

    /**
     * kind 0 gives the plain add-to-cart action; any other value, such as 1 or -1, gives the
     * wish-list action.
     */
    override fun getEventAction(): String {
        return when (this.kind) {
            0 -> "com.torlanix.product.ADD_TO_CART"
            else -> "com.torlanix.product.WISH_LIST_ADD_TO_CART"
        }
    }

    /**
     * The category follows the same rule: the activity category for 0 and the trace page category
     * for any other value.
     */
    override fun getGaCategory(): String {
        return when (this.kind) {
            0 -> AppContextHolder.appContext.getString(StringRes2.ga_category_activity)
            else -> AppContextHolder.appContext.getString(StringRes2.ga_category_tracepage)
        }
    }

    /**
     * Both kinds map to the same resource here and in getGaSkuAction, so kind changes only the
     * event action and the category.
     */
    override fun getGaAction(): String {
        return when (this.kind) {
            0 -> AppContextHolder.appContext.getString(StringRes2.ga_action_addshoppingcart)
            else -> AppContextHolder.appContext.getString(StringRes2.ga_action_addshoppingcart)
        }
    }

    override fun getGaSkuAction(): String {
        return when (this.kind) {
            0 -> AppContextHolder.appContext.getString(StringRes2.ga_action_addshoppingcartsku)
            else -> AppContextHolder.appContext.getString(StringRes2.ga_action_addshoppingcartsku)
        }
    }

    override fun isSpecialCase(): Boolean {
        return true
    }
}
