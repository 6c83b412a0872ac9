package product.detail

import com.torlanix.graphql.api.Android_nununiDataQuery

/**
 * The row of promoted tags on a product page; [count] is the sale page id the tags were found for.
 */
class ProductTagItem(
    @JvmField val tags: List<Android_nununiDataQuery.Tag>,
    @JvmField val count: Int
)
