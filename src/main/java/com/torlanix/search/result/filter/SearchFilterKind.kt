package com.torlanix.search.result.filter

/**
 * The filters of a search result that are built from pay and shipping types, and its price range;
 * [value] names the filter a section belongs to.
 */
enum class SearchFilterKind(val value: String) {
    Payment("payType"),
    Shipping("shippingType"),
    Price("price")
}
