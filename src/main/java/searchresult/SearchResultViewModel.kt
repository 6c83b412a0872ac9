package searchresult

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.BffClients
import app.cms.AppConfig
import app.cms.SoldOutActionType
import app.dispatch.StringRes2
import app.itemtag.GroupItem
import app.itemtag.ItemGroup
import app.itemtag.ProductTagsGroups
import app.coroutines.toFlow
import app.productcard.ProductCardEntity
import app.rx.AnalyticsTracker
import com.apollographql.apollo.api.Input
import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.category.SortOrder
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery
import com.torlanix.graphql.api.search.Android_searchProductByKeywordQuery
import com.torlanix.graphql.api.type.ItemTagFilter
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.search.result.LoadMode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.SearchRepository
import search.filter.SearchFilterInfo
import search.filter.SearchFilterOption
import search.model.Category
import search.model.PayAndShippingType
import search.model.TypeOption
import java.math.BigDecimal

/**
 * The search result screen's state, shared by the screens of one search: the keyword, sort order
 * and filter, and the product cards found so far, loaded a page at a time from the shop's search.
 */
class SearchResultViewModel(
    application: Application,
    @Suppress("unused") private val repository: SearchRepository
) : AndroidViewModel(application) {

    /** The sort order picked by the user; null until one is picked. */
    class SortType {
        var current: SortOrder? = null
    }

    val keyword = MutableLiveData<String>()
    val sortType = SortType()
    val sortOrder = MutableLiveData<SortOrder>(SortOrder.DEFAULT)
    internal val payAndShippingType = MutableLiveData<PayAndShippingType>()

    /** Every product card loaded for the current search, in order. */
    val salePageList = MutableLiveData<List<ProductCardEntity>>()

    /** Keywords to suggest when a search finds nothing: the shop's hot keywords. */
    val hotSuggestList = MutableLiveData<List<String>>()
    val loadingState = MutableLiveData<Boolean>()

    /** How many products the search finds in all. */
    val totalCount = MutableLiveData<Int>()

    /** True when the search found nothing. */
    val emptyState = MutableLiveData<Boolean>()

    /** The product tags the result is filtered by. */
    val filterTags = MutableLiveData<List<SelectedItemTag>>()

    /** Whether the filter and sort bar shows (only over a result). */
    val filterLayoutState = MutableLiveData<Boolean>()

    /** The filter applied to the search, or null for none. */
    internal var filter: SearchFilterOption? = null
        private set

    /** The categories the result can be narrowed to, "All" first, as the shop's search filters list them. */
    internal var categories: List<Category> = emptyList()
        private set
    private var priceRange: Pair<BigDecimal, BigDecimal> = BigDecimal.ZERO to BigDecimal.ZERO
    private var tagGroups = ProductTagsGroups(false, emptyList())

    private val cards = ArrayList<ProductCardEntity>()
    private var nextOffset = 0
    private var job: Job? = null

    /** Narrows the search by [option] and loads its first page again. */
    internal fun applyFilter(option: SearchFilterOption) {
        filter = option
        payAndShippingType.value = option.payAndShippingType
        filterTags.value = option.selectedProductTags
        load(LoadMode.NORMAL)
    }

    /**
     * Loads the first page of the search ([LoadMode.NORMAL], dropping what was loaded) or the
     * next page ([LoadMode.LOAD_MORE], when there is one). Does nothing without a keyword.
     */
    fun load(mode: LoadMode) {
        val word = keyword.value ?: return
        if (mode == LoadMode.NORMAL) {
            job?.cancel()
            cards.clear()
            nextOffset = 0
        } else if (nextOffset < 0 || job?.isActive == true) {
            return
        }
        loadingState.value = true
        job = viewModelScope.launch {
            try {
                val query = Android_searchProductByKeywordQuery(
                    AppConfig.getShopId(),
                    word,
                    Input.fromNullable(queryOptions()),
                    Input.fromNullable(PagingInput(Input.fromNullable(PAGE_SIZE), nextOffset))
                )
                val response = withContext(Dispatchers.IO) {
                    client().query(query).toFlow().first()
                }
                val result = response.data?.search?.product?.fragments?.searchResultResponse
                if (mode == LoadMode.NORMAL) {
                    val range = result?.priceRange?.fragments?.priceRangeFromSearch
                    priceRange = (range?.min ?: 0.0).toBigDecimal() to (range?.max ?: 0.0).toBigDecimal()
                    val tags = result?.tags?.fragments?.productTag
                    tagGroups = ProductTagsGroups(tags?.isGroupShowMore ?: false, tags?.groups.orEmpty().map { group ->
                        ItemGroup(group.groupDisplayName, group.groupId, group.isKeyShowMore, group.keys.map { GroupItem(it.keyDisplayName, it.keyId) })
                    })
                    loadFilters(word)
                }
                val page = result?.salePageList.orEmpty().mapNotNull { it?.fragments?.salePageFromSearch }.map { salePage ->
                    ProductCardEntity(
                        salePageId = salePage.salePageId ?: 0,
                        title = salePage.title.orEmpty(),
                        multiplePicUrls = salePage.picList?.filterNotNull()?.map { toHttps(it) }.orEmpty(),
                        singlePicUrl = toHttps(salePage.picUrl.orEmpty()),
                        price = salePage.price?.toBigDecimal() ?: BigDecimal.ZERO,
                        suggestPrice = salePage.suggestPrice?.toBigDecimal() ?: BigDecimal.ZERO,
                        isSoldOut = salePage.isSoldOut ?: false,
                        soldOutActionType = SoldOutActionType.from(salePage.soldOutActionType),
                    )
                }
                cards.addAll(page)
                val paging = result?.paging?.fragments?.paging
                nextOffset = paging?.next ?: -1
                salePageList.value = ArrayList(cards)
                totalCount.value = paging?.totalLength ?: cards.size
                emptyState.value = cards.isEmpty()
                filterLayoutState.value = cards.isNotEmpty() || filter != null
                if (cards.isEmpty()) {
                    hotSuggestList.value = withContext(Dispatchers.IO) {
                        client().query(Android_searchHotKeywordsQuery(AppConfig.getShopId(), Input.fromNullable(HOT_KEYWORD_COUNT))).toFlow().first()
                    }.data?.search?.hotKeyword?.keywords.orEmpty()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The page is not loaded; a later load tries it again.
            } finally {
                loadingState.value = false
            }
        }
    }

    /** The filter sheet's data: the result's price range and tag groups, with the applied option. */
    internal fun filterInfo(): SearchFilterInfo? = filter?.let {
        SearchFilterInfo(priceRange.first, priceRange.second, tagGroups,
            it.copy(payAndShippingType = payAndShippingType.value ?: it.payAndShippingType))
    }

    /** Loads the categories holding what [word] finds, and the shop's pay and shipping types. */
    private suspend fun loadFilters(word: String) {
        val search = withContext(Dispatchers.IO) {
            client().query(Android_searchFiltersQuery(AppConfig.getShopId(), word)).toFlow().first()
        }.data?.search
        val found = search?.category?.fragments?.searchCategoryResultResponse
        categories = listOf(Category(0, getApplication<Application>().getString(StringRes2.search_filter_category_all), 0, found?.totalSize ?: 0, emptyList())) +
            found?.categories.orEmpty().map { Category(it.id ?: 0, it.name.orEmpty(), it.sort, it.count ?: 0, emptyList()) }
        val types = search?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse
        payAndShippingType.value = PayAndShippingType(
            types?.payTypes.orEmpty().map { TypeOption(it.typeDef, it.typeDesc) },
            types?.shippingTypes.orEmpty().map { TypeOption(it.typeDef, it.typeDesc) }
        )
    }

    /** Logs the search result screen, with the keyword, to analytics. */
    fun logFireBaseScreen() {
        AnalyticsTracker.getInstance().trackScreenView(SCREEN_NAME, keyword.value, null, false)
    }

    private fun client() = if (AppConfig.usePersistedQuery()) BffClients.bffPersistedQueryClient else BffClients.bffClient

    private fun queryOptions(): SearchQueryOptions {
        val option = filter
        val order = sortOrder.value ?: SortOrder.DEFAULT
        return SearchQueryOptions(
            orderBy = Input.fromNullable(order.getOrderType().takeIf { it.isNotEmpty() }),
            shopCategoryId = Input.fromNullable(option?.selectedCategoryIndex?.let { categories.getOrNull(it)?.id }?.takeIf { it > 0 }),
            minPrice = Input.fromNullable(option?.priceLowerBound?.toDoubleOrNull()),
            maxPrice = Input.fromNullable(option?.priceUpperBound?.toDoubleOrNull()),
            payType = Input.fromNullable(option?.payType?.filter { it.isNotEmpty() }),
            shippingType = Input.fromNullable(option?.shippingType?.filter { it.isNotEmpty() }),
            isPreciseSearch = Input.fromNullable(option?.isFiltered ?: false),
            tagFilters = Input.fromNullable(option?.selectedProductTags?.map {
                ItemTagFilter(Input.fromNullable(it.typeName), Input.fromNullable(it.tagName))
            })
        )
    }

    private fun toHttps(url: String): String = if (url.startsWith("//")) "https:$url" else url

    companion object {
        private const val PAGE_SIZE = 40
        private const val HOT_KEYWORD_COUNT = 10
        private const val SCREEN_NAME = "SearchResult"
    }
}
