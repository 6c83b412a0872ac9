package filter

import android.content.Context
import category.salepagelist.SalePageListData
import com.torlanix.productfilter.ProductFilterRepository
import com.torlanix.search.result.filter.SearchFilterKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import productwrapper.ProductFilterWrapper
import search.filter.buildPayTypeFilter
import search.filter.buildPriceFilter
import search.filter.buildShippingTypeFilter
import search.filter.buildTagFilters
import search.filter.selectedCodesOf
import search.filter.selectedTagsOf
import search.filter.typedPriceOf

/**
 * The sections of a sale page list's filter sheet: the price range and the pay and shipping types of [params]' filter
 * and the product tag groups of the list data [loader] fetches, marked as that filter has them.
 * The confirmed state is a [FilterOption].
 */
class ProductFilterRepositoryImpl(
    private val context: Context,
    private val params: ProductFilterParams,
    private val loader: () -> Flow<SalePageListData>?
) : ProductFilterRepository {

    /** The list data brings all its tag groups at once. */
    override val canLoadMore: Boolean
        get() = false

    override fun createSections(): Flow<List<ProductFilterWrapper.FilterSection>> {
        val data = loader() ?: return flowOf(typeSections())
        return data.map { typeSections() + buildTagFilters(it.productTagsGroups, params.filterOption.tags) }
    }

    private fun typeSections(): List<ProductFilterWrapper.FilterSection> {
        val option = params.filterOption
        return listOfNotNull(
            buildPriceFilter(context, option.minPrice, option.maxPrice),
            buildPayTypeFilter(context, option.payShippingType.payTypeList, HashSet(option.selectedPaymentTypes)),
            buildShippingTypeFilter(context, option.payShippingType.shippingTypeList, HashSet(option.selectedShippingTypes))
        )
    }

    override fun loadMore() = Unit

    /** The sheet's filter with the typed prices and the marked pay types, shipping types and tags. */
    override fun createState(sections: List<ProductFilterWrapper.FilterSection>): Any {
        val (min, max) = typedPriceOf(sections)
        return params.filterOption.copy(
            minPrice = min,
            maxPrice = max,
            tags = selectedTagsOf(sections),
            selectedPaymentTypes = selectedCodesOf(sections, SearchFilterKind.Payment),
            selectedShippingTypes = selectedCodesOf(sections, SearchFilterKind.Shipping)
        )
    }
}
