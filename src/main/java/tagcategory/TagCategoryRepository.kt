package tagcategory

import com.torlanix.graphql.api.Android_nununiDataQuery

/**
 * Where a tag category page loads its products from: one page of the products that carry [tags],
 * listed in [sort] order.
 */
interface TagCategoryRepository {

    /**
     * Loads [count] products starting at [startIndex]; the result also holds the page's tags and
     * product card settings. Null when the server sent no data.
     */
    suspend fun loadTagCategory(
        tags: List<String>,
        sort: String,
        startIndex: Int,
        count: Int
    ): Android_nununiDataQuery.Data?
}
