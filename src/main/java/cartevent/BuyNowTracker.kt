/*
 * Buy-now cart-action mode with a fixed event action and with GA category, action and SKU action
 * read from string resources on each call. CartActionBase's type check makes isLinkedType true for
 * this class.
 */
package cartevent

import app.dispatch.AppContextHolder
import app.dispatch.StringRes2

class BuyNowTracker : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.BUY_NOW"
    }

    override fun getGaCategory(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_category_productpage)
    }

    override fun getGaAction(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_action_buynow)
    }

    override fun getGaSkuAction(): String {
        return AppContextHolder.appContext.getString(StringRes2.ga_action_buynowsku)
    }
}
