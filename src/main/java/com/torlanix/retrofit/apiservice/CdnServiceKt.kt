package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.language.AvailableLanguage
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabListResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.shopinfo.ShopIntroduction
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The shop's CDN-served API (suspend form), on the CDN domain; each call returns the raw Response.
 */
interface CdnServiceKt {

    /** Languages the shop is available in, named in the given language. */
    @GET("/webapi/Shop/GetShopAvailableLanguages")
    suspend fun getShopAvailableLanguages(@Query("lang") lang: String): Response<AvailableLanguage>

    /** The shop's name, CRM code and product category. */
    @GET("/webapi/Shop/GetShopIntroduction")
    suspend fun getShopIntroduction(@Query("shopId") shopId: Int): Response<ShopIntroduction>

    /** One sale page's product info, in the given info version, for the given source. */
    @GET("/webapi/SalePageV2/GetSalePageV2Info")
    suspend fun getSalePageV2Info(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: String,
        @Query("version") version: String?,
        @Query("source") source: String,
        @Query("isEnableShowStock") isEnableShowStock: Boolean,
        @Query("locationId") locationId: String?
    ): Response<SalePageV2Info>

    /** Extra info (notes, images) of one promotion, for the given page. */
    @GET("/webapi/Promotion/GetPromotionAdditionalInfo")
    suspend fun getPromotionAdditionalInfo(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
        @Query("source") source: String
    ): Response<PromotionAdditionalInfoResponse>

    /** One promotion-engine promotion, for the member (0 when not logged in). */
    @GET("/webapi/PromotionEngine/GetPromotionEngineDetail")
    suspend fun getPromotionEngineDetail(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
        @Query("templateCode") templateCode: Int,
        @Query("shopCategoryId") shopCategoryId: String,
        @Query("memberId") memberId: Long
    ): Response<PromotionEngineDetail>

    /** The extra tabs the shop's promotion list shows. */
    @GET("/webapi/Promotion/GetPromotionTabList")
    suspend fun getPromotionTabList(@Query("shopId") shopId: Int): Response<PromotionTabListResponse>

    /**
     * One page of the shop's promotion discounts of one promotion type (channel), sorted by the
     * shop's sort option; a CRM member card id limits it to that card's promotions.
     */
    @GET("/webapi/Promotion/GetShopPromotionDiscountListV2")
    suspend fun fetchShopPromotionDiscountList(
        @Query("shopId") shopId: Int,
        @Query("sortOption") sortOption: String,
        @Query("kw") kw: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("promotionType") promotionType: String,
        @Query("source") source: String,
        @Query("crmMemberCardId") crmMemberCardId: Int?,
        @Query("sourceCode") sourceCode: String
    ): Response<PromotionDiscount>

    /** One page of the shop's promotions, filtered and sorted. */
    @GET("/webapi/Promotion/GetShopPromotionDiscountList")
    suspend fun getShopPromotionDiscountList(
        @Query("shopId") shopId: Int,
        @Query("pageNo") pageNo: Int,
        @Query("keyword") keyword: String,
        @Query("shopCategoryId") shopCategoryId: Int,
        @Query("tagFilterId") tagFilterId: Int,
        @Query("sortField") sortField: String,
        @Query("sortOrder") sortOrder: String,
        @Query("priceRangeFilterId") priceRangeFilterId: Int?,
        @Query("source") source: String,
        @Query("sourceCode") sourceCode: String?
    ): Response<PromotionDiscount>
}
