package search.filter

import android.content.Context
import com.torlanix.productfilter.ProductFilterFactory
import com.torlanix.search.result.filter.SearchFilterKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import productwrapper.ProductFilterWrapper

/**
 * The sections of the search result's filter sheet: the price range, pay types, shipping types and
 * product tag groups from [searchFilterInfo], marked and typed as its selected option has them. [loadMoreTags] asks the
 * search result for more tag groups.
 */
class SearchFilterAdapter(
    private val context: Context,
    private val searchFilterInfo: SearchFilterInfo?,
    private val loadMoreTags: () -> Unit
) : ProductFilterFactory {

    override val canLoadMore: Boolean
        get() = searchFilterInfo?.productTagGroups?.areMoreGroups == true

    override fun createSections(): Flow<List<ProductFilterWrapper.FilterSection>> {
        val info = searchFilterInfo ?: return flowOf(emptyList())
        val option = info.selectedSearchFilterOption
        val sections = listOfNotNull(
            buildPriceFilter(context, option.priceLowerBound, option.priceUpperBound),
            buildPayTypeFilter(context, option.payAndShippingType.payTypeList, option.payType),
            buildShippingTypeFilter(context, option.payAndShippingType.shippingTypeList, option.shippingType)
        ) + buildTagFilters(info.productTagGroups, option.selectedProductTags)
        return flowOf(sections)
    }

    override fun loadMore() {
        loadMoreTags()
    }

    /**
     * The selected option with the typed prices and the marked pay types, shipping types and tags;
     * exact match and category stay as they were. Null without filter info.
     */
    override fun createState(sections: List<ProductFilterWrapper.FilterSection>): Any? {
        val option = searchFilterInfo?.selectedSearchFilterOption ?: return null
        val (min, max) = typedPriceOf(sections)
        return option.copy(
            priceLowerBound = min,
            priceUpperBound = max,
            payType = selectedCodesOf(sections, SearchFilterKind.Payment),
            shippingType = selectedCodesOf(sections, SearchFilterKind.Shipping),
            selectedProductTags = selectedTagsOf(sections)
        )
    }
}
