package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.shopintroduction.ShopInformation
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import io.reactivex.Flowable
import notifyui.FrontendMessage
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The shop's CDN-served API (RxJava 2 form), on the CDN domain.
 */
interface CdnService {

    /** The shop's name, CRM code and product category. */
    @GET("/webapi/Shop/GetShopIntroduction")
    fun getShopIntroduction(@Query("shopId") shopId: Int): Flowable<ShopIntroduction>

    /**
     * One page (startIndex, maxCount) of the shop's notification-centre entries (no call of the
     * project lists them: guessed path).
     */
    @GET("/webapi/AppNotification/GetFrontendList")
    fun getFrontendList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int
    ): Flowable<List<FrontendMessage>>

    /** The shop's payment and shipping type display settings. */
    @GET("/webapi/ShoppingCartV4/GetShopPayShippingTypeDisplaySettingList")
    fun getShopPayShippingTypeDisplaySettingList(
        @Query("shopId") shopId: Int,
        @Query("shopCode") shopCode: String
    ): Flowable<ShopPayShippingReturnCode>

    /** One sale page's product info, in the given info version, for the given source. */
    @GET("/webapi/SalePageV2/GetSalePageV2Info")
    fun getSalePageV2Info(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: String,
        @Query("version") version: String?,
        @Query("source") source: String
    ): Flowable<SalePageV2Info>

    /** The shop information page: the shop's introduction and its shopping notice. */
    @GET("/webapi/Shop/GetShopInformation")
    fun getShopInformation(
        @Query("shopId") shopId: Int,
        @Query("apiToken") apiToken: String
    ): Flowable<ShopInformation>
}
