/*
 * Defines the sale-page sort orders. Each pairs the order string used as the order type with a
 * string resource for its label, and the companion maps an order string back to its entry. All
 * three lookups share one case-insensitive scan.
 */
package com.torlanix.category

import app.page.SortModeResult
import kotlin.jvm.JvmStatic
import provider.AppProvider
import res.R

enum class SalePageOrderType(private val orderType: String, private val mResourceId: Int) : SortModeResult {

    c("Curator", R.string.salepage_order_c),
    n("Newest", R.string.search_order_n),
    s("Sales", R.string.salepage_order_s),
    p("PageView", R.string.salepage_order_p),
    h("PriceHighToLow", R.string.search_order_h),
    l("PriceLowToHigh", R.string.search_order_l);

    override fun getOrderType(): String {
        return orderType
    }

    override fun getOrderTypeString(): String {
        // The label is resolved from the app context on each call, so it follows the current
        // locale resources.
        return AppProvider.getInstance().providerAppContext.getString(mResourceId)
    }

    companion object {
        /** The sort order named [orderBy] (any case), or null when none is. */
        @JvmStatic
        fun from(orderBy: String?): SalePageOrderType? = findByOrderType(orderBy) as? SalePageOrderType

        @JvmStatic
        fun getByOrderType(orderType: String?): SortModeResult? {
            return findByOrderType(orderType)
        }

        /**
         * Returns the first entry whose order string matches, ignoring case. For example,
         * "pageview" gives p. Null or unknown input gives null.
         */
        @JvmStatic
        fun findByOrderType(orderType: String?): SortModeResult? {
            for (orderTypeEnum in SalePageOrderType.values()) {
                if (orderTypeEnum.getOrderType().equals(orderType, ignoreCase = true)) {
                    return orderTypeEnum
                }
            }
            return null
        }
    }
}
