package category.salepagelist

import app.cms.AppConfig
import com.torlanix.graphql.api.Android_nununiDataQuery
import kotlinx.coroutines.flow.Flow
import productcard.CouponProductItem
import promotion.Banner
import search.model.PayAndShippingType

/*
 * The sale page list requests as the presenter makes them: by the list's category (and list
 * type), for the shop the app runs for.
 */

/** The pay and shipping types the category's list can be filtered by (they are the shop's). */
@Suppress("UNUSED_PARAMETER")
fun SalePageListRepo.fetchPayShippingType(categoryId: Int): Flow<PayAndShippingType> =
    fetchPayShippingType(shopId = AppConfig.getShopId())

/** The banners of the category's promotions; every list type shows the same ones. */
@Suppress("UNUSED_PARAMETER")
fun SalePageListRepo.queryPromotionByCategoryId(categoryId: Int, topListType: Int): Flow<List<Banner>> =
    queryPromotionByCategoryId(shopId = AppConfig.getShopId(), categoryId = categoryId)

/** The promoted tags of the category; every list type shows the same ones. */
@Suppress("UNUSED_PARAMETER")
fun SalePageListRepo.fetchAwooTagList(shopCategoryId: Int, topListType: Int): Flow<List<Android_nununiDataQuery.Tag>> =
    fetchAwooTagList(shopId = AppConfig.getShopId(), categoryId = shopCategoryId)

/**
 * The first page ([pageCursor]) of category [sessionId]'s list, sorted and filtered as [param]
 * asks.
 */
fun SalePageListRepo.initSalePageListData(sessionId: Int, pageCursor: Int, param: SalePageListRequest): Flow<SalePageListData> =
    initSalePageListData(
        shopId = AppConfig.getShopId(),
        page = pageCursor,
        salePageListParams = SalePageListParams(
            categoryId = sessionId,
            orderBy = param.orderBy,
            filterOption = param.filterOption,
        )
    )

/**
 * The products of category [categoryId]'s list after the first [offset] ones, sorted and
 * filtered as [params] asks.
 */
fun SalePageListRepo.fetchSalePageList(categoryId: Int, params: SalePageListRequest, offset: Int): Flow<List<CouponProductItem>> =
    loadMoreSalePageList(
        shopId = AppConfig.getShopId(),
        page = offset,
        salePageListParams = SalePageListParams(
            categoryId = categoryId,
            orderBy = params.orderBy,
            filterOption = params.filterOption,
        )
    )
