/*
 * Bundles a price range and product tag groups with the currently selected search filter option.
 */
package search.filter

import java.math.BigDecimal
import app.itemtag.ProductTagsGroups

data class SearchFilterInfo(
    val priceLowerBound: BigDecimal,
    val priceUpperBound: BigDecimal,
    val productTagGroups: ProductTagsGroups,
    val selectedSearchFilterOption: SearchFilterOption
)
