package com.torlanix.category

import app.page.SortModeResult
import provider.AppProvider
import res.R

/**
 * Sort orders of a search result; DEFAULT keeps the server's relevance order and sends no order.
 */
enum class SortOrder(private val orderType: String, private val mResourceId: Int) : SortModeResult {

    DEFAULT("", R.string.search_order_default),
    n("Newest", R.string.search_order_n),
    s("Sales", R.string.salepage_order_s),
    h("PriceHighToLow", R.string.search_order_h),
    l("PriceLowToHigh", R.string.search_order_l);

    override fun getOrderType(): String = orderType

    override fun getOrderTypeString(): String =
        AppProvider.getInstance().providerAppContext.getString(mResourceId)

    companion object {
        /**
         * Case-insensitive match on the order type; null or an unknown type gives null.
         */
        @JvmStatic
        fun getByOrderType(orderType: String?): SortModeResult? {
            if (orderType.isNullOrEmpty()) return null
            return values().firstOrNull { it.orderType.equals(orderType, ignoreCase = true) }
        }
    }
}
