package addcart

import app.dispatch.AppContextHolder
import app.dispatch.StringRes2
import cartevent.CartActionBase

/**
 * Add-to-cart of a points-pay product from its product page: the points and cash way to buy it.
 */
class PointsPayMode : CartActionBase() {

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
        return AppContextHolder.appContext.getString(StringRes2.ga_action_addshoppingcartsku_content)
    }
}
