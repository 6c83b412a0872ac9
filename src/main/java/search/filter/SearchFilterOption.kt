package search.filter

import com.torlanix.base.data.productfilter.SelectedItemTag
import search.model.PayAndShippingType

/**
 * The filter a search result is narrowed by: price range (as typed), pay and shipping types,
 * exact matching, the chosen category and the chosen product tags.
 */
data class SearchFilterOption internal constructor(
    val priceLowerBound: String,
    val priceUpperBound: String,
    internal val payAndShippingType: PayAndShippingType,
    val payType: HashSet<String>,
    val shippingType: HashSet<String>,
    val isFiltered: Boolean,
    val selectedCategoryIndex: Int,
    val selectedProductTags: List<SelectedItemTag>
)
