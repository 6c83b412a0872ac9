/*
 * Fetches sale-page list data for a shop category from GraphQL clients and turns the responses
 * into app models. Most methods build an Apollo query, choose the persisted-query or plain client
 * from AppConfig.usePersistedQuery(), and return a cold Flow that runs the call on Dispatchers.IO
 * and passes it through buffer, log and cached before mapping it to models. initSalePageListData
 * gives the first page with layout, filters and price range, and loadMoreSalePageList gives the
 * products of later pages. loadMoreProductTags is a suspend call that keeps its first successful
 * tag list in instance state. Filter prices go through convertPrice before they are sent.
 */
package category.salepagelist

import app.api.GraphQLCdnQueryCoroutine
import app.api.BffClients.bffCdnClient
import app.api.BffClients.bffClient
import app.api.BffClients.bffPersistedQueryCdnClient
import app.api.BffClients.bffPersistedQueryClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.torlanix.graphql.api.Android_nununiDataQuery
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery
import com.torlanix.graphql.api.salePageList.Android_getSalePagePagingQuery
import com.torlanix.graphql.api.salePageList.Android_getShopCategoryPromotionQuery
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import com.torlanix.graphql.api.type.ItemTagFilter
import com.torlanix.graphql.api.type.NununiCategory
import com.torlanix.graphql.api.type.NununiInput
import com.torlanix.graphql.api.type.PageType
import com.torlanix.data.model.layout.LayoutTemplateData as LayoutTemplateModel
import app.cms.AppConfig
import time.DateTime
import db.cached
import app.coroutines.toFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.debug.LanguageSettings
import layouttemplate.LayoutTemplateFragment
import app.localeutils.getExchangeRate
import app.localeutils.isDefaultLanguage
import app.log.log
import productcard.CouponProductItem
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.ProductCardAttribute
import productcard.ProductListAttributes
import app.itemtag.GroupItem
import app.itemtag.ItemGroup
import app.itemtag.ProductTagsGroups
import promotion.Banner
import app.animation.ValueWrapper
import search.model.PayAndShippingType
import search.model.TypeOption as TypeItem
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Instance state is the one-time tag cache below plus the two public paging fields; none of the
 * methods in this class read or write the paging fields, so their upkeep rests with the caller.
 */
class SalePageListRepo {

    /**
     * Set only after loadMoreProductTags gets response data; nothing in this class clears it, so
     * the first tag list stays for the life of the instance whatever filters later calls pass.
     */
    private var isLoaded = false
    /**
     * The groups returned by every loadMoreProductTags call after the first success; may be empty
     * if that response had no tag groups.
     */
    private var productTags = listOf<ItemGroup>()

    /** Whether the list's last page has been loaded; a new first page resets it. */
    var isLastPage = false

    /** The products loaded past the first page; a new first page resets them. */
    var loadedItems: List<CouponProductItem> = emptyList()

    // Outside the default language the entered price is converted back by the exchange rate
    private fun convertPrice(price: String): Double? {
        // The current app language and currency decide the conversion, so the same input can give
        // different query values after a settings change.
        val languageSettings = LanguageSettings(ValueWrapper.getInstance().providerAppContext)
        if (!languageSettings.isDefaultLanguage() && price.toDoubleOrNull() != null) {
            val exchangeA = languageSettings.getExchangeRate(languageSettings.switchCurrency2)
            // divide(BigDecimal, RoundingMode) keeps the dividend's scale, and
            // BigDecimal.valueOf(100.0) has scale 1, so with a rate of 3 the entry "100" becomes
            // 33.3 after HALF_EVEN rounding.
            return BigDecimal.valueOf(price.toDouble()).divide(exchangeA, RoundingMode.HALF_EVEN)
                .toDouble()
        }
        // A non-numeric entry gives null, so the price bound goes to the query as a null value
        // rather than as a number.
        return price.toDoubleOrNull()
    }

    /**
     * Asks for category-page data with the category id sent as a string inside the category input,
     * and keeps only the non-null tags; a missing info block or tag list gives an empty list.
     */
    fun fetchAwooTagList(shopId: Int, categoryId: Int): Flow<List<Android_nununiDataQuery.Tag>> {
        val categoryInput = NununiCategory(Input.fromNullable(categoryId.toString()))
        val nununiInput =
            NununiInput(type = PageType.CATEGORYTYPE, category = Input.fromNullable(categoryInput))
        // The trailing false is passed as the query's third argument as it stands.
        val query = Android_nununiDataQuery(shopId, nununiInput, false)
        return if (AppConfig.usePersistedQuery()) {
            bffPersistedQueryCdnClient.query(query)
        } else {
            bffCdnClient.query(query)
        }.toFlow()
            .flowOn(Dispatchers.IO)
            .buffer()
            .log()
            .cached()
            .map { it.nununiInfo?.tags?.filterNotNull() ?: emptyList() }
    }

    /**
     * Unlike the other fetches, this uses the non-CDN clients and sends an empty second argument
     * to the filter query.
     */
    fun fetchPayShippingType(shopId: Int): Flow<PayAndShippingType> {
        val query = Android_searchFiltersQuery(shopId, "")
        return if (AppConfig.usePersistedQuery()) {
            bffPersistedQueryClient.query(query)
        } else {
            bffClient.query(query)
        }
            .toFlow()
            .flowOn(Dispatchers.IO)
            .buffer()
            .log()
            .cached()
            .map {
                // Each pay and shipping type keeps its typeDef and typeDesc as a TypeItem; any
                // missing level in the response chain gives an empty list for that side only.
                PayAndShippingType(
                    payTypeList = it.search?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse?.payTypes?.map { fragment -> TypeItem(fragment.typeDef, fragment.typeDesc) }
                        ?: emptyList(),
                    shippingTypeList = it.search?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse?.shippingTypes?.map { fragment -> TypeItem(fragment.typeDef, fragment.typeDesc) }
                        ?: emptyList(),
                )
            }.catch {
                // Because catch sits after map, a failure in the request or in the mapping ends as
                // one value with both lists empty instead of an exception.
                emit(PayAndShippingType(payTypeList = emptyList(), shippingTypeList = emptyList()))
            }
    }

    /**
     * Builds the first-page request and maps it to SalePageListData; it has no catch, so request
     * failures and the RuntimeException below reach the collector.
     */
    fun initSalePageListData(
        shopId: Int,
        page: Int,
        salePageListParams: SalePageListParams
    ): Flow<SalePageListData> {
        // Page size is fixed at 40, and the category id is sent both as an Int and as a string; a
        // null orderBy is sent as an empty order type.
        val query = Android_getSalePageInitQuery(
            shopId,
            salePageListParams.mShopCategoryId,
            Input.fromNullable(salePageListParams.orderBy?.orderType ?: ""),
            Input.fromNullable(salePageListParams.isCuratorable),
            page,
            40,
            Input.fromNullable(salePageListParams.mShopCategoryId.toString()),
            Input.fromNullable(salePageListParams.locationValue),
            Input.fromNullable(salePageListParams.filterOption.shopCategoryIds.toList()),
            selectedTags = Input.fromNullable(salePageListParams.filterOption.selectedTags.map {
                // Each selected tag becomes a filter pair of its groupId and keyId, in the same
                // order as the selection.
                ItemTagFilter(Input.fromNullable(it.groupId), Input.fromNullable(it.keyId))
            }),
            brandIds = Input.fromNullable(salePageListParams.filterOption.brandIds.toList()),
            isCheckingSoldOut = Input.fromNullable(false),
            maxPrice = Input.fromNullable(convertPrice(salePageListParams.filterOption.maxPrice)),
            minPrice = Input.fromNullable(convertPrice(salePageListParams.filterOption.minPrice))
        )
        // Goes through the CDN clients, the same as loadMoreSalePageList and
        // queryPromotionByCategoryId.
        return if (AppConfig.usePersistedQuery()) {
            bffPersistedQueryCdnClient.query(query)
        } else {
            bffCdnClient.query(query)
        }
            .toFlow()
            .flowOn(Dispatchers.IO)
            .buffer()
            .log()
            .cached()
            .map { data ->
                if (data.layoutTemplate != null && data.shopCategory != null) {
                    // Fallback attributes show both buttons with a square "1:1" image ratio; a
                    // present attribute block with a null ratio also falls back to "1:1".
                    val productCardAttr = data.shopCategory?.productCardAttribute?.let {
                        ProductCardAttribute(
                            isFavButtonVisible = it.isFavButtonVisible,
                            isShoppingCartButtonVisible = it.isShoppingCartButtonVisible,
                            imgRatio = it.imgRatio ?: "1:1",
                        )
                    } ?: ProductCardAttribute(
                        isShoppingCartButtonVisible = true,
                        isFavButtonVisible = true,
                        imgRatio = "1:1",
                    )
                    // Each non-null layout entry is wrapped twice, first in LayoutTemplateFragment
                    // and then in the layout model.
                    val layoutTemplateList =
                        data.layoutTemplate?.filterNotNull()?.map { f -> LayoutTemplateModel(LayoutTemplateFragment(f.fragments.layoutTemplateData)) }
                            ?: emptyList()
                    val salePageListResponse =
                        data.shopCategory?.salePageList?.fragments?.salePageListResponse
                    // Stays null when the response has no sale-page list, so consumers of
                    // SalePageListData must handle a missing product list.
                    val productItemList =
                        salePageListResponse?.let { ProductListAttributes(it) }
                    val priceRange = salePageListResponse?.priceRange
                    val productTag =
                        salePageListResponse?.tags?.fragments?.productTag
                    // A missing category filter counts as enabled.
                    val isCuratorable = data.shopCategory?.categoryMetaData?.categoryFilter?.isEnableShopAttribute ?: true
                    val productTagsGroups = ProductTagsGroups(
                        areMoreGroups = productTag?.isGroupShowMore ?: false,
                        groups = productTag?.groups?.map { group ->
                            ItemGroup(
                                groupDisplayName = group.groupDisplayName,
                                groupId = group.groupId,
                                areMoreTags = group.isKeyShowMore,
                                tags = group.keys.map { key ->
                                    GroupItem(
                                        displayName = key.keyDisplayName,
                                        tagId = key.keyId,
                                    )
                                }
                            )
                        } ?: emptyList()
                    )
                    // BigDecimal(Double) keeps the double's exact binary value, so a minimum of
                    // 19.9 carries many more digits than the response showed; a missing range
                    // gives zero for both bounds.
                    val minPrice = BigDecimal(priceRange?.min ?: 0.0)
                    val maxPrice = BigDecimal(priceRange?.max ?: 0.0)
                    SalePageListData(
                        layoutTemplateList,
                        productItemList,
                        productCardAttr,
                        productTagsGroups,
                        minPrice,
                        maxPrice,
                        isCuratorable,
                    )
                } else {
                    // Both layoutTemplate and shopCategory must be present; either being null
                    // fails the whole first page.
                    throw RuntimeException()
                }
            }
    }

    /**
     * Same query and filters as the first page except that isCheckingSoldOut is true, and it
     * returns only the tag groups.
     */
    suspend fun loadMoreProductTags(
        shopId: Int,
        page: Int,
        salePageListParams: SalePageListParams
    ): List<ItemGroup> {
        // Early return skips the request entirely, so changed filters never refresh the tags once
        // one call has succeeded.
        if (isLoaded) {
            return productTags
        }
        val query = Android_getSalePageInitQuery(
            shopId,
            salePageListParams.mShopCategoryId,
            Input.fromNullable(salePageListParams.orderBy?.orderType ?: ""),
            Input.fromNullable(salePageListParams.isCuratorable),
            page,
            40,
            Input.fromNullable(salePageListParams.mShopCategoryId.toString()),
            Input.fromNullable(salePageListParams.locationValue),
            Input.fromNullable(salePageListParams.filterOption.shopCategoryIds.toList()),
            selectedTags = Input.fromNullable(salePageListParams.filterOption.selectedTags.map {
                ItemTagFilter(Input.fromNullable(it.groupId), Input.fromNullable(it.keyId))
            }),
            brandIds = Input.fromNullable(salePageListParams.filterOption.brandIds.toList()),
            isCheckingSoldOut = Input.fromNullable(true),
            maxPrice = Input.fromNullable(convertPrice(salePageListParams.filterOption.maxPrice)),
            minPrice = Input.fromNullable(convertPrice(salePageListParams.filterOption.minPrice))
        )
        // Runs on Dispatchers.IO with the GraphQLCdnQueryCoroutine element added to the context,
        // and casts the result to a nullable response of the init query.
        @Suppress("UNCHECKED_CAST")
        val response = withContext(Dispatchers.IO, app.api.GraphQLCdnQueryCoroutine(query)) as Response<Android_getSalePageInitQuery.Data>?
        if (response?.errors?.isNotEmpty() != true && response?.data == null) {
            throw RuntimeException()
        }
        val data = response?.data ?: return emptyList()
        // Set before the groups are read, so a response with data but no tag groups caches an
        // empty list for good.
        isLoaded = true
        val productTag = data.shopCategory?.salePageList?.fragments?.salePageListResponse?.tags?.fragments?.productTag
        productTags = productTag?.groups?.map { group ->
            ItemGroup(
                groupDisplayName = group.groupDisplayName,
                groupId = group.groupId,
                areMoreTags = group.isKeyShowMore,
                tags = group.keys.map { key ->
                    GroupItem(
                        displayName = key.keyDisplayName,
                        tagId = key.keyId,
                    )
                }
            )
        } ?: emptyList()
        return productTags
    }

    /**
     * Fetches one later page of 40 products with the current filters; unlike the first page it
     * leaves out the string category id and reads only products from the response.
     */
    fun loadMoreSalePageList(
        shopId: Int,
        page: Int,
        salePageListParams: SalePageListParams
    ): Flow<List<CouponProductItem>> {
        val query = Android_getSalePageInitQuery(
            shopId,
            salePageListParams.mShopCategoryId,
            Input.fromNullable(salePageListParams.orderBy?.orderType ?: ""),
            Input.fromNullable(salePageListParams.isCuratorable),
            page,
            40,
            locationId = Input.fromNullable(salePageListParams.locationValue),
            shopCategoryIds = Input.fromNullable(salePageListParams.filterOption.shopCategoryIds.toList()),
            selectedTags = Input.fromNullable(salePageListParams.filterOption.selectedTags.map {
                ItemTagFilter(Input.fromNullable(it.groupId), Input.fromNullable(it.keyId))
            }),
            brandIds = Input.fromNullable(salePageListParams.filterOption.brandIds.toList()),
            isCheckingSoldOut = Input.fromNullable(false),
            maxPrice = Input.fromNullable(convertPrice(salePageListParams.filterOption.maxPrice)),
            minPrice = Input.fromNullable(convertPrice(salePageListParams.filterOption.minPrice))
        )
        // The catch below swallows any upstream failure, so the flow then completes without
        // emitting and the collector sees no list instead of an exception.
        return if (AppConfig.usePersistedQuery()) {
            bffPersistedQueryCdnClient.query(query)
        } else {
            bffCdnClient.query(query)
        }
            .toFlow()
            .flowOn(Dispatchers.IO)
            .buffer()
            .log()
            .cached()
            .catch {
                "bff/loadMoreSalePageList: GetSalePagePagingQuery error:  ${it.message}"
            }
            .map { data ->
                val salePageList =
                    data.shopCategory?.salePageList?.fragments?.salePageListResponse
                salePageList?.dataSource
                salePageList?.listModeDef
                salePageList?.orderByDef
                // Null entries are dropped; each remaining sale page gets defaults for missing
                // fields: id 0, zero price and suggested price, false flags, DateTime(0) start
                // time and an empty sold-out action type.
                val productItems = salePageList?.salePageList?.mapNotNull {
                    // Prices go through their string form, so a price of 19.9 becomes BigDecimal
                    // "19.9" exactly, unlike the price range in initSalePageListData.
                    it?.let { salePage ->
                        CouponProductItem(
                            salePage.fragments.salePage.salePageId ?: 0,
                            salePage.fragments.salePage.title,
                            salePage.fragments.salePage.price?.let { salePrice -> BigDecimal("$salePrice") }
                                ?: BigDecimal.ZERO,
                            salePage.fragments.salePage.isDynamicPic ?: false,
                            salePage.fragments.salePage.dynamicPicUrl,
                            salePage.fragments.salePage.picList?.filterNotNull()
                                ?: emptyList(),
                            salePage.fragments.salePage.picUrl,
                            salePage.fragments.salePage.suggestPrice?.let { suggestPrice -> BigDecimal("$suggestPrice") }
                                ?: BigDecimal.ZERO,
                            salePage.fragments.salePage.isSoldOut ?: false,
                            salePage.fragments.salePage.isComingSoon ?: false,
                            salePage.fragments.salePage.sellingStartDateTime
                                ?: DateTime(0),
                            salePage.fragments.salePage.soldOutActionType ?: ""
                        )
                    }
                } ?: emptyList()
                salePageList?.shopCategoryId
                salePageList?.shopCategoryName
                salePageList?.statusDef
                salePageList?.totalSize
                // An absent sale-page list yields an empty list, which looks the same as a page
                // with no products.
                productItems
            }
    }

    /**
     * Fetches the banners for one shop category; null entries are dropped, and a missing category
     * or promotion list gives an empty list.
     */
    fun queryPromotionByCategoryId(shopId: Int, categoryId: Int): Flow<List<Banner>> {
        val query = Android_getShopCategoryPromotionQuery(shopId, categoryId)
        return if (AppConfig.usePersistedQuery()) {
            bffPersistedQueryCdnClient.query(query)
        } else {
            bffCdnClient.query(query)
        }
            .toFlow()
            .flowOn(Dispatchers.IO)
            .buffer()
            .log()
            .cached()
            .map { data ->
                data.shopCategory?.promotionList?.filterNotNull()?.map {
                    "bff/queryPromotionByCategoryId: $it"
                    // Each banner is built straight from the promotion fragment, in response
                    // order.
                    Banner(it.fragments.promotion)
                } ?: emptyList()
            }
    }
}
