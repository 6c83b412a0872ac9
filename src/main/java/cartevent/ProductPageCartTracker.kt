/*
 * Product page add-to-cart mode that uses the plain add-to-cart event action. Its GA category,
 * action and the content variant of the SKU action are read from resources on each call.
 */
package cartevent

import app.dispatch.AppContextHolder
import app.dispatch.StringRes2

class ProductPageCartTracker : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.ADD_TO_CART"
    }

    override fun getGaCategory(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_category_productpage)
    }

    override fun getGaAction(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_action_addshoppingcart)
    }

    override fun getGaSkuAction(): String {
        // The content variant of the SKU action string is what sets this class apart from
        // SaleProductBottomTracker.
        return AppContextHolder.appContext.getString(StringRes2.ga_action_addshoppingcartsku_content)
    }
}
