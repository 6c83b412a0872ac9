/*
 * Bottom-bar add-to-cart mode that uses the plain event action. Its GA category, action and the
 * bottom variant of the SKU action are read from resources on each call.
 */
package cartevent

import app.dispatch.AppContextHolder
import app.dispatch.StringRes2

class SaleProductBottomTracker : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.ADD_TO_CART"
    }

    override fun getGaCategory(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_category_productpage)
    }

    override fun getGaAction(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_action_addshoppingcart)
    }

    /**
     * The bottom variant of the SKU action is the only value that differs from
     * ProductPageCartTracker.
     */
    override fun getGaSkuAction(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_action_addshoppingcartsku_bottom)
    }
}
