/*
 * Bundles one search response: product cards, paging output, price range, provider string and tag
 * groups.
 */
package search.model

import com.torlanix.data.model.search.SearchPriceRange
import app.paging.PagingOutput
import app.productcard.ProductCardEntity
import app.itemtag.ProductTagsGroups

internal data class SearchProductResultWrapper(
    val salePageList: List<ProductCardEntity>,
    val paging: PagingOutput,
    val priceRange: SearchPriceRange,
    val provider: String,
    val tags: ProductTagsGroups,
)
