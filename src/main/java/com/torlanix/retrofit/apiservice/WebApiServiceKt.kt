package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.activity.ActivityDetail
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.garvinor.CurrentShoppingPrice
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.promotion.PromotionDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.salepage.SalePageDataByIdsRoot
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.shoppingcart.preview.ShoppingCartPreviewTypeMapping
import app.infomodule.model.InfoModuleListResponse
import com.torlanix.data.model.infomodule.InfoModuleDetailResponse
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetailData
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetailData
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetailData
import app.retail.repo.AddressBookListResponse
import app.retail.repo.ApiResponse
import app.storestock.NearbyStoreStocksResponse
import payment.declaration.OfflinePaymentDeclaration
import retrofit2.Response
import telrinex.reminder.TelriNexStatusWrapper
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shop's web API (suspend form), on the web API domain; each call returns the raw Response.
 */
interface WebApiServiceKt {

    /** One page of the members who signed up with the given invite code. */
    @GET("/webapi/InviteCode/GetInviteHistory")
    suspend fun getInviteHistory(
        @Query("inviteCode") inviteCode: String,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("shopId") shopId: Long,
        @Query("memberId") memberId: Long
    ): Response<InviteHistoryResponse>

    /** One page of the member's invite history of the given type (Processing or End). */
    @GET("/webapi/InviteCode/GetInviteHistory")
    suspend fun fetchInviteHistory(
        @Query("historyType") historyType: String,
        @Query("offset") offset: Int,
        @Query("pageSize") pageSize: Int,
        @Query("shopId") shopId: Int,
        @Query("memberId") memberId: Long
    ): Response<InviteHistoryResponse>

    /** The member's active trades orders in the shop, as the order reminder bar shows them. */
    @GET("/webapi/TelriNex/GetReminderStatus")
    suspend fun getTelriNexStatus(@Query("shopId") shopId: Int): Response<TelriNexStatusWrapper>

    /** Adds one sale page to the member's favorites (trace list) in the shop. */
    @FormUrlEncoded
    @POST("/webapi/Favorite/InsertFavorite")
    suspend fun addTraceItem(
        @Field("salePageId") salePageId: Int,
        @Field("shopId") shopId: Int
    ): Response<ReturnCode>

    /** Removes one sale page from the member's favorites (trace list) in the shop. */
    @FormUrlEncoded
    @POST("/webapi/Favorite/DeleteFavorite")
    suspend fun deleteTraceItem(
        @Field("salePageId") salePageId: Int,
        @Field("shopId") shopId: Int
    ): Response<ReturnCode>

    /** The member's own invite (promo) code in the shop. */
    @GET("/webapi/InviteCode/GetInvitePromoCode")
    suspend fun getInvitePromoCode(
        @Query("shopId") shopId: Long,
        @Query("memberId") memberId: Long
    ): Response<InvitePromoCodeResponse>

    /** The invite campaign details behind the member's invite code. */
    @GET("/webapi/InviteCode/GetInvitePromoCodeDetail")
    suspend fun getInvitePromoCodeDetail(
        @Query("shopId") shopId: Long,
        @Query("memberId") memberId: Long
    ): Response<InvitePromoCodeDetailResponse>

    /** The logged-in member's VIP data in the shop. */
    @GET("/webapi/VipMember/GetVipInfo")
    suspend fun getVipInfo(
        @Query("shopId") shopId: Int,
        @Query("isLocationMember") isLocationMember: Boolean
    ): Response<VipMemberDataRoot>

    /** The VIP member's profile items (fields, display settings) for the given VIP id. */
    @GET("/webapi/VipMember/GetVIPMemberItem")
    suspend fun getVIPMemberItem(
        @Query("shopId") shopId: Int,
        @Query("vipId") vipId: Long,
        @Query("source") source: Int,
        @Query("appVersion") appVersion: String,
        @Query("isEnableCustomField") isEnableCustomField: Boolean
    ): Response<VipMemberItemData>

    /** The page URL and name of one activity of the seller. */
    @GET("/webapi/Activity/GetActivityDetail")
    suspend fun getActivityDetail(
        @Query("sellerId") sellerId: Int,
        @Query("activityId") activityId: Int
    ): Response<ActivityDetail>

    /** Whether the member is in the target scopes of the promotion. */
    @GET("/webapi/PromotionEngine/IsMatchedUserScopes")
    suspend fun isMatchedUserScopes(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int
    ): Response<PromotionEngineIsMatchedUserScopesReturnCode>

    /**
     * Registers this install's push token; the form holds the encrypted registration (timeStamp,
     * cipherText, signature). Data of the answer is the install's id.
     */
    @FormUrlEncoded
    @POST("/webapi/Notify/Register")
    suspend fun getNotifyRegisterRequest(
        @FieldMap params: Map<String, String>
    ): Response<ReturnCode>

    /** Replaces the push token and advertising id registered for the install [guid]. */
    @FormUrlEncoded
    @POST("/webapi/Notify/UpdateToken")
    suspend fun getNotifyUpdateTokenRequest(
        @Field("guid") guid: String,
        @Field("token") token: String?,
        @Field("advertisingId") advertisingId: String,
        @Field("appVer") appVer: String
    ): Response<ReturnCode>

    /** The member's carts by preview type, each with its sale pages' pictures. */
    @GET("/webapi/ShoppingCartV4/GetShoppingCartPreviewTypeMapping")
    suspend fun getShoppingCartPreviewTypeMapping(
        @Query("appId") appId: String
    ): Response<ShoppingCartPreviewTypeMapping>

    /** The shop's declaration of its custom offline payment (how to pay), shown from checkout. */
    @GET("/webapi/ShoppingCartV4/GetCustomOfflinePaymentDeclaration")
    suspend fun getCustomOfflinePaymentDeclaration(
        @Query("shopId") shopId: Int
    ): Response<OfflinePaymentDeclaration>

    /** Puts [qty] of one SKU of a sale page into the cart; ReturnCode API5101 means it went in. */
    @FormUrlEncoded
    @POST("/webapi/ShoppingCartV4/InsertItem")
    suspend fun getAddToShoppingCartCoroutine(
        @Field("shopId") shopId: Int,
        @Field("salePageId") salePageId: Int,
        @Field("saleProductSKUId") saleProductSKUId: Int,
        @Field("qty") qty: Int,
        @Field("pointsPayKeys") pointsPayKeys: String,
        @Field("pointsPayId") pointsPayId: Int
    ): Response<ReturnCode>

    /** The live state of one sale page: sold out, coming soon and its current price. */
    @GET("/webapi/SalePageV2/GetSalePageRealTimeData")
    suspend fun getSalePageRealTimeData(
        @Query("salePageId") salePageId: Int
    ): Response<SalePageRealTimeData>

    /** A promotion of the shop: its title, rules, period and the sale pages it covers. */
    @GET("/webapi/Promotion/GetPromotionDetail")
    suspend fun getPromotionDetail(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int
    ): Response<PromotionDetail>

    /** The short data of the sale pages whose ids are given, comma separated (e.g. those browsed). */
    @GET("/webapi/SalePage/GetSalePageDataByIds")
    suspend fun getSalePageDataByIds(
        @Query("salePageIds") salePageIds: String?
    ): Response<SalePageDataByIdsRoot>

    /** The member's saved delivery addresses in the shop. */
    @GET("/webapi/AddressBook/GetList")
    suspend fun getAddressBooks(
        @Query("shopId") shopId: Int
    ): Response<AddressBookListResponse>

    /** Saves one delivery address to the member's address book. */
    @FormUrlEncoded
    @POST("/webapi/AddressBook/Insert")
    suspend fun addAddressBook(
        @Field("shopId") shopId: Int,
        @Field("address") address: String,
        @Field("addressId") addressId: Int?,
        @Field("memberId") memberId: Long?
    ): Response<ApiResponse>

    /** Removes one entry from the member's address book. */
    @FormUrlEncoded
    @POST("/webapi/AddressBook/Delete")
    suspend fun removeAddressBook(
        @Field("shopId") shopId: Int,
        @Field("addressBookId") addressBookId: Long
    ): Response<ApiResponse>

    /** One page ([pageIndex], [pageSize] entries) of the shop's articles. */
    @GET("/webapi/InfoModule/GetArticleList")
    suspend fun getArticleList(
        @Query("shopId") shopId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Response<InfoModuleListResponse>

    /** One page ([pageIndex], [pageSize] entries) of the shop's photo albums. */
    @GET("/webapi/InfoModule/GetAlbumList")
    suspend fun getAlbumList(
        @Query("shopId") shopId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Response<InfoModuleListResponse>

    /** One page ([pageIndex], [pageSize] entries) of the shop's videos. */
    @GET("/webapi/InfoModule/GetVideoList")
    suspend fun getVideoList(
        @Query("shopId") shopId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Response<InfoModuleListResponse>

    /** One article of the shop, with the products it links. */
    @GET("/webapi/InfoModule/GetArticleDetail")
    suspend fun getArticleDetail(
        @Query("shopId") shopId: Int,
        @Query("articleId") articleId: Int
    ): Response<InfoModuleDetailResponse<InfoModuleArticleDetailData>>

    /** One photo album of the shop, with the products it links. */
    @GET("/webapi/InfoModule/GetAlbumDetail")
    suspend fun getAlbumDetail(
        @Query("shopId") shopId: Int,
        @Query("albumId") albumId: Int
    ): Response<InfoModuleDetailResponse<InfoModuleAlbumDetailData>>

    /** One video of the shop, with the products it links. */
    @GET("/webapi/InfoModule/GetVideoDetail")
    suspend fun getVideoDetail(
        @Query("shopId") shopId: Int,
        @Query("videoId") videoId: Int
    ): Response<InfoModuleDetailResponse<InfoModuleVideoDetailData>>

    /** The amount in the member's cart for the service type [serviceType] (e.g. delivery, pickup). */
    @GET("/webapi/ShoppingCartV4/GetCurrentShoppingPrice")
    suspend fun getCurrentShoppingPrice(
        @Query("shopId") shopId: Int,
        @Query("serviceType") serviceType: String
    ): Response<CurrentShoppingPrice>

    /** The stock of the product [productId] at the shop's retail stores near the member. */
    @GET("/webapi/RetailStore/GetNearByRetailStoreStocks")
    suspend fun getNearByRetailStoreStocks(
        @Query("shopId") shopId: Int,
        @Query("salePageId") productId: Int
    ): Response<NearbyStoreStocksResponse>

    /** The shop's store locations in the city [cityName] that can take an arranged pickup. */
    @GET("/webapi/RetailStore/GetArrangeableLocationList")
    suspend fun getArrangeableLocationList(
        @Query("cityName") cityName: String
    ): Response<com.torlanix.data.model.newo2o.LocationListByCityRoot>

    /** The retail store [storeId] that the member chose, as its store location. */
    @GET("/webapi/RetailStore/GetMemberSelectedRetailStore")
    suspend fun getMemberSelectedRetailStore(
        @Query("storeId") storeId: Int
    ): Response<com.torlanix.data.model.newo2o.LocationListByCityRoot>
}
