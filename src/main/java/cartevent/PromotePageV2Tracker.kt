/*
 * Cart-action mode for the second promote page, with its own promotion-detail event action. GA
 * category, action and SKU action are read from resources on each call, and isSpecialCase is
 * forced true.
 */
package cartevent

import app.dispatch.AppContextHolder
import app.dispatch.StringRes2

class PromotePageV2Tracker : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.PROMOTION_DETAIL"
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
     * Returned directly, because the base's type check only matches BackInStockTracker.
     */
    override fun isSpecialCase(): Boolean {
        return true
    }
}
