/*
 * Presents a category's sale page list. loadInitialSalePageList puts the category's payment and
 * shipping types into the filter state and then calls loadSalePageList, which launches three
 * independent loads in the presenter's scope: banners, tags (only when the CMS setting allows) and
 * the first page of products. Results reach the view through three private FlowCollector classes;
 * SalePageResultCollector replaces the held cards and layout templates, stores the response's
 * price range, tag groups and sort order, and resets the repository's paging state. loadMore pages
 * on from there using the card attributes of the first page. start must run before any load,
 * because every launch goes through coroutineScope and does nothing while it is null.
 */
package category.salepagelist

import categorycache.CategoryListCache
import com.torlanix.category.SalePageOrderType as CategorySortOrder
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_nununiDataQuery
import com.torlanix.base.utils.SalePageProductFilterArgument
import filter.FilterOption
import share.Shareable
import filter.SalePageFilterPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.log.Logger as ErrorLogger
import kotlinx.coroutines.Job
import app.cms.CmsPreferences as CmsPreference
import app.productcard.ProductCardEntity as ProductCardItem
import promotion.Banner
import salefilter.isSelected
import salefilter.toPaymentTypeItems
import salefilter.toShippingTypeItems
import salelist.SalePageListContract
import category.salepagelist.SalePageListParams
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.ProductCardAttribute
import java.math.BigDecimal
import app.cms.AppConfig
import app.page.SalePageListFilter

/**
 * [SalePageListContract] implementation that loads the sale page list, banners and tags of a category.
 */
class SalePageListPresenter(
    internal val view: SalePageListView,
    internal val categoryId: Int,
    val listType: Int,
    internal var selectedCategory: CategorySortOrder?,
    internal val selectedTagId: Int?,
    internal val mRepo: SalePageListRepo,
) : SalePageListContract, SalePageFilterPresenter {

    var isInitialized = false
    /**
     * job holds a Job and stays null until something assigns it.
     */
    var job: Job? = null
    var coroutineScope: CoroutineScope? = null

    /** The scope of the presenter's loads; null while the screen is stopped. */
    val scope: CoroutineScope?
        get() = coroutineScope
    /**
     * Null means the answer is not known yet; fetchShowTagCategory stores the first non-null
     * answer, and a null answer leaves it null so the next load asks the cache again.
     */
    private var isTagCategoryCached: Boolean? = null
    /**
     * Set by every first-page result; loadMore checks isInitialized before reading it.
     */
    lateinit var productCardAttribute: ProductCardAttribute

    /**
     * Exposed to Java as a plain field; set true by the first product result and never reset here.
     */
    @JvmField
    var isLoaded = false

    var cursor: String = ""

    /** The list mode the last load's response asked for (b, s or l); grid cards (s) until one names it. */
    var salePageListFilter: SalePageListFilter = SalePageListFilter.s

    /**
     * Holds only first-page cards, cleared and refilled by each first-page result; pages added by
     * loadMore go to mRepo.loadedItems, and the two sizes together give the next page's offset.
     */
    internal val productCards: MutableList<ProductCardItem> = mutableListOf()
    private val layoutTemplates: MutableList<LayoutTemplateData> = mutableListOf()

    /**
     * Stays -1 until a response with list attributes supplies its count.
     */
    private var totalCount = -1
    /**
     * Immutable request state, replaced through copy on every change.
     */
    internal var pageState: SalePageListParams = SalePageListParams()

    override fun start() {
        // Reusing an existing scope means a repeated start does not leave running loads in a scope
        // nobody can cancel.
        if (coroutineScope == null) {
            coroutineScope = MainScope()
        }
    }

    override fun stop() {
        // Cancels every load launched in the scope; after the reset, launches are no-ops until
        // start runs again.
        coroutineScope?.cancel()
        coroutineScope = null
    }

    /**
     * Narrows the list by the filters it was opened with (tags and price range); applied before
     * the first load.
     */
    fun applyFilterArgument(argument: SalePageProductFilterArgument) {
        // Only price range and tags change; payShippingType and the selected payment and shipping
        // types are kept.
        pageState = pageState.copy(
            filterOption = pageState.filterOption.copy(
                minPrice = argument.minPrice,
                maxPrice = argument.maxPrice,
                tags = argument.selectedItemTags,
            )
        )
    }

    /** Makes the share link of this category's list and hands the share content to the view. */
    fun requestShareContent() {
        view.showLoading()
        coroutineScope?.launch {
            shareSalePage(true, Shareable.ShareableItem(categoryId.toString(), listType))
        }
    }

    override fun selectFilterOption(option: FilterOption) {
        // The whole filter option is replaced, and the reload also refetches banners and tags.
        pageState = pageState.copy(filterOption = option)
        loadSalePageList()
    }

    // ==================== Entry Point ====================

    override fun loadInitialSalePageList() {
        // map is used for its side effect: each emission of payment and shipping types updates the
        // filter and triggers a full loadSalePageList, so a flow that emits twice loads twice. On
        // failure the error is logged and no list load starts.
        coroutineScope?.launch {
            try {
                mRepo.fetchPayShippingType(categoryId = categoryId)
                    .map {
                        pageState = pageState.copy(
                            filterOption = pageState.filterOption.copy(
                                payShippingType = it
                            )
                        )
                    }
                    .collect { loadSalePageList() }
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }
        }
    }

    /**
     * The three launches run concurrently, so the order in which banners, tags and products reach
     * the view is not fixed.
     */
    override fun loadSalePageList() {
        // banner
        coroutineScope?.launch {
            try {
                mRepo.queryPromotionByCategoryId(
                    categoryId = categoryId,
                    topListType = listType,
                ).collect(TopListCollector(this@SalePageListPresenter))
            } catch (e: Throwable) {
                "bff/loadSalePageList: ${e.message}"
            }
        }

        // hashtag
        if (CmsPreference.getInstance().isShowTagCategory) {
            coroutineScope?.launch {
                try {
                    mRepo.fetchAwooTagList(shopCategoryId = categoryId, topListType = listType)
                        .collect(TagListCollector(this@SalePageListPresenter))
                } catch (e: Throwable) {
                    "bff/loadSalePageList: get awoo tag error. error: ${e.message}"
                }
            }
        }

        coroutineScope?.launch {
            try {
                // nothing to load when the tag category setting is unknown
                val isShowTagCategory = fetchShowTagCategory() ?: return@launch
                val param = SalePageListRequest(
                    listType,
                    selectedCategory,
                    isShowTagCategory,
                    pageState.filterOption,
                    selectedTagId,
                )

                // Cursor 0 asks for the first page; the category id is passed as the session id.
                mRepo.initSalePageListData(
                    sessionId = categoryId,
                    pageCursor = 0,
                    param = param,
                ).collect(SalePageResultCollector(this@SalePageListPresenter, isShowTagCategory))
            } catch (e: Throwable) {
                "bff/loadSalePageList: get salePageList error. error: ${e.stackTrace}"
            } finally {
                // Runs on success, failure, the early return above and cancellation, so the
                // loading indicator is always hidden.
                view.hideLoading()
            }
        }
    }

    /**
     * Loads the list's next page (after the products already shown) and adds its products to the
     * view; an empty page marks the list's end, after which nothing more is loaded.
     */
    fun loadMore() {
        // Nothing to page before the first page arrived, nor after the last one.
        if (!::productCardAttribute.isInitialized || mRepo.isLastPage) return
        // Offset of the next page, e.g. 20 first-page cards plus 40 already paged items gives 60.
        val page = productCards.size + mRepo.loadedItems.size
        coroutineScope?.launch {
            try {
                mRepo.loadMoreSalePageList(
                    AppConfig.getShopId(),
                    page,
                    pageState.copy(categoryId = categoryId, orderBy = selectedCategory)
                ).collect { items ->
                    if (items.isEmpty()) {
                        // Marks the end so later loadMore calls return at once; the empty list is
                        // still passed to the view below.
                        mRepo.isLastPage = true
                    }
                    // Accumulates paged items so the next offset grows by this page's size.
                    mRepo.loadedItems = mRepo.loadedItems + items
                    view.showItems(items.map { ProductCardItem.from(it, productCardAttribute) })
                }
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            } finally {
                view.hideLoading()
            }
        }
    }

    // ==================== Private Functions ====================

    internal suspend fun fetchShowTagCategory(): Boolean? {
        // Returns the remembered answer without touching the category cache.
        if (isTagCategoryCached != null) return isTagCategoryCached!!

        val cacheCategoryList = CategoryListCache.instance
        // The shared cache is refreshed only when expired, so most calls read it as it is.
        if (cacheCategoryList.isExpired()) {
            cacheCategoryList.refresh()
        }

        return CategoryListCache.instance.isShowTagCategory(listType).also {
            isTagCategoryCached = it
        }
    }

    /**
     * Applies a first-page result to the presenter and view; showCategoryFlag is only passed on to
     * showCategory.
     */
    private class SalePageResultCollector(
        private val presenter: SalePageListPresenter,
        private val showCategoryFlag: Boolean,
    ) : FlowCollector<SalePageListData> {
        override suspend fun emit(value: SalePageListData) {
            presenter.isLoaded = true

            presenter.productCardAttribute = value.productCardAttributes

            // Clearing before refilling makes a reload replace the previous list instead of
            // appending to it.
            presenter.productCards.clear()
            presenter.layoutTemplates.clear()
            val layoutList: List<LayoutTemplateData> =
                if (presenter.listType == 0) {
                    emptyList()
                } else {
                    presenter.layoutTemplates.addAll(value.layoutTemplateDataList)
                    value.layoutTemplateDataList
                }

            with(value.listAttributes) {
                if (this != null) {
                    // Missing title, subtitle or description reach the view as empty strings.
                    presenter.view.showMessage(
                        title ?: "",
                        subtitle ?: "",
                        description ?: ""
                    )
                    // Picks the list mode whose enum name equals the description, e.g. description
                    // l selects l; any other text keeps the current mode.
                    presenter.salePageListFilter = SalePageListFilter.values().firstOrNull { it.name == description } ?: presenter.salePageListFilter

                    (CategorySortOrder.getByOrderType(orderBy) as? CategorySortOrder)
                        .also { category ->
                            presenter.selectedCategory = category
                            // When orderBy matches no sort order the result is null, so
                            // selectedCategory becomes null and later requests carry no order.
                            presenter.view.showCategory(category, showCategoryFlag)
                        }

                    presenter.totalCount = count

                    // When the response has no product cards, showLayout is not called and the
                    // list stays empty.
                    productCards?.map {
                        ProductCardItem.from(it, presenter.productCardAttribute)
                    }?.also {
                        presenter.productCards.addAll(it)
                        presenter.view.showLayout(layoutList.firstOrNull(), it)
                    }
                }
            }

            val minPrice: BigDecimal = value.minPrice
            val maxPrice: BigDecimal = value.maxPrice
            val productTagsGroups = value.productTagsGroups
            val isCuratorable: Boolean = value.isCuratorable

            // reset the paging state of the repository
            presenter.mRepo.isLastPage = false
            presenter.mRepo.loadedItems = emptyList()

            // Stores the response's price range and tag groups; the user's filterOption is left
            // unchanged.
            presenter.pageState = presenter.pageState.copy(
                minPrice = minPrice,
                maxPrice = maxPrice,
                productTagsGroups = productTagsGroups,
                isCuratorable = isCuratorable
            )
            val filterOption = presenter.pageState.filterOption
            // Badge count of active filters, e.g. two tags and a set minimum price give 3, and one
            // selected payment type with no shipping types gives 4 in total.
            val tagsCount = filterOption.tags.size +
                    (if (filterOption.minPrice.isNotEmpty() || filterOption.maxPrice.isNotEmpty()) 1 else 0)
            val paymentTypeCount = toPaymentTypeItems(filterOption.payShippingType.paymentTypes)
                .count { isSelected(filterOption.selectedPaymentTypes, it) }
            val shippingTypeCount = toShippingTypeItems(filterOption.payShippingType.shippingTypes)
                .count { isSelected(filterOption.selectedShippingTypes, it) }

            presenter.view.showProductCount(
                isObtainable = presenter.pageState.productTagsGroups.groups.isNotEmpty() || isCuratorable,
                filterItemsCount = tagsCount + paymentTypeCount + shippingTypeCount
            )

            presenter.cursor = value.listAttributes?.title ?: ""
        }
    }

    /**
     * Forwards each emitted tag list to the view unchanged.
     */
    private class TagListCollector(
        private val presenter: SalePageListPresenter,
    ) : FlowCollector<List<Android_nununiDataQuery.Tag>> {
        override suspend fun emit(value: List<Android_nununiDataQuery.Tag>) {
            presenter.view.showTags(value)
        }
    }

    /**
     * Forwards each emitted banner list to the view unchanged.
     */
    private class TopListCollector(
        private val presenter: SalePageListPresenter,
    ) : FlowCollector<List<Banner>> {
        override suspend fun emit(value: List<Banner>) {
            presenter.view.showBanners(value)
        }
    }
}
