/*
 * Both values stay null until something assigns them.
 */
package search.model

internal class SearchFilterState {
    var categoryData: CategoryData? = null
    var payAndShippingType: PayAndShippingType? = null
}
