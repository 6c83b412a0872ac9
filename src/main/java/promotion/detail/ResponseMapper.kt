/*
 * Converts raw responses in an RxJava mapping step, choosing the conversion by kind. Kind 0 wraps
 * a sale page info object in a SalePageWrapper. Any other kind turns search filter query data into
 * a SearchFilterState holding categories, pay types and shipping types. The two companion
 * instances fix the kind, so callers pass them to map without building their own.
 */
package promotion.detail

import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import io.reactivex.functions.Function
import search.model.Category2
import search.model.CategoryData
import search.model.PayAndShippingType
import search.model.TypeOption
import search.model.SearchFilterState

class ResponseMapper(val kind: Int) : Function<Any, Any?> {
    companion object {

        @JvmField
        val SALE_PAGE_WRAPPER_MAPPER = ResponseMapper(0)

        @JvmField
        val SEARCH_FILTERS_MAPPER = ResponseMapper(1)
    }

    @Suppress("CyclomaticComplexMethod")
    override fun apply(result: Any): Any? {
        // Any kind other than 0 takes the search filter branch, and the cast throws if the result
        // is of another type.
        return when (kind) {
            0 -> {
                SalePageWrapper(result as SalePageV2Info)
            }

            else -> {
                val response = result as Android_searchFiltersQuery.Data

                SearchFilterState().apply {
                    // Every missing step in the nullable chain falls back, so a response without
                    // categories gives an empty list and a total of 0.
                    categoryData = CategoryData(
                        items = response.search?.category?.fragments?.searchCategoryResultResponse?.categories?.map {
                            // A null sort becomes 0, and the count is stored as the product count.
                            Category2(
                                id = it.id,
                                name = it.name,
                                sort = it.sort ?: 0,
                                productCount = it.count,
                                children = (it.childCategories).map { child ->
                                    Category2(
                                        id = child.id,
                                        name = child.name,
                                        sort = child.sort ?: 0,
                                        productCount = child.count,
                                        emptyList()
                                    )
                                }
                            )
                        } ?: emptyList(),
                        totalItemCount = response.search?.category?.fragments?.searchCategoryResultResponse?.totalSize ?: 0,
                    )

                    // Pay types and shipping types are mapped alike, with the type definition as
                    // the code and the description as the label; a missing list becomes empty.
                    payAndShippingType = PayAndShippingType(
                        payTypeList = response.search?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse?.payTypes?.map {
                            TypeOption(
                                code = it.typeDef,
                                label = it.typeDesc
                            )
                        } ?: emptyList(),
                        shippingTypeList = response.search?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse?.shippingTypes?.map {
                            TypeOption(
                                code = it.typeDef,
                                label = it.typeDesc
                            )
                        } ?: emptyList(),
                    )
                }
            }
        }
    }
}
