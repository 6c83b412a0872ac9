package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brivanor.PhantomMember
import com.torlanix.data.model.brivanor.RegistrationSettingToggle
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.notify.EmailNotificationData
import app.settings.data.EmailNotificationSettingReturnCode
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.brivanor.TransactionLinkEnableResult
import com.torlanix.data.model.brivanor.TransactionReturnCode
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.ShippingStatusRoot
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberRegistrationSetting
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationDetailRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.data.model.php.PhpCouponFirstDownloadByAutoRequest
import com.torlanix.data.model.php.PhpCouponFirstDownloadByAutoResponse
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineMatchedCartSalePageListReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.data.model.px.AvailableRetailStoreLocation
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.data.model.referee.RefereeEmployeeList
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeLocationListInfo
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.data.model.reward.RewardPointDetailRoot
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse
import com.torlanix.data.model.shoppingcart.SendTradeOrderResult
import com.torlanix.data.model.shoppingcart.prilavik.PrilaVik
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequest
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.v4.SendToCartReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The shop's web API (RxJava 2 form), on the web API domain.
 */
interface WebApiService {

    /** Number of items in the shopping cart of the given sales site, as the plain count text. */
    @GET("/webapi/ShoppingCartV4/GetShoppingCartItemCount")
    fun getShoppingCartItemCount(@Query("salesSiteId") salesSiteId: String): Flowable<String>

    /** Sends one tracking event, its fields as query parameters. */
    @GET("/webapi/Track/CollectV2")
    fun collectV2(@QueryMap params: Map<String, String>): Flowable<String>

    /** The logged-in member's VIP data in the shop. */
    @GET("/webapi/VipMember/GetVipInfo")
    fun getVipMemberData(
        @Query("shopId") shopId: Int,
        @Query("isLocationMember") isLocationMember: Boolean
    ): Flowable<VipMemberDataRoot>

    /** The member's CRM tier: its card, when it ends and the trades sum counted toward it. */
    @GET("/webapi/VipMember/GetCrmMemberTier")
    fun getCrmMemberTier(@Query("shopId") shopId: Int): Flowable<CrmMemberTierData>

    /** How many of the member's orders wait to ship, have shipped and have arrived. */
    @GET("/webapi/VipMember/GetShippingStatusCount")
    fun getShippingStatus(@Query("shopId") shopId: Int): Flowable<ShippingStatusRoot>

    /** The shop's VIP member display settings (which member zone parts to show). */
    @GET("/webapi/VipMember/GetVIPMemberDisplaySettings")
    fun getVIPMemberDisplaySettings(@Query("shopId") shopId: Int): Flowable<VIPMemberDisplaySettings>

    /** Merges the favorites kept before login into the logged-in member's favorites. */
    @POST("/webapi/Favorite/MergeMemberFavorites")
    fun mergeMemberFavorites(): Flowable<String>

    /** The member's location-wizard (store) member info. */
    @GET("/webapi/LocationWizard/GetMemberInfo")
    fun getMemberInfo(): Flowable<LocationWizardMemberInfoRoot>

    /** The member's total loyalty point balance and the earliest expiring points. */
    @GET("/webapi/LoyaltyPoint/GetTotalBalancePoint")
    fun getLoyaltyPoints(@Query("shopId") shopId: Int): Flowable<TotalBalancePointReturnCode>

    /** One page of the member's loyalty point transactions. */
    @GET("/webapi/LoyaltyPoint/GetTransaction")
    fun getTransaction(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int
    ): Flowable<TransactionReturnCode>

    /** Whether loyalty point transactions link to their order detail in the shop. */
    @GET("/webapi/LoyaltyPoint/GetIsTransactionLinkEnable")
    fun getIsTransactionLinkEnable(@Query("shopId") shopId: Int): Flowable<TransactionLinkEnableResult>

    /** Whether the logged-in member is a phantom (not fully registered) member. */
    @GET("/webapi/VipMember/GetIsPhantomMember")
    fun getIsPhantomMember(): Flowable<PhantomMember>

    /** Whether the registration setting of the given type is turned on. */
    @GET("/webapi/VipMember/GetRegistrationSettingToggle")
    fun getRegistrationSettingToggle(@Query("settingType") settingType: Int): Flowable<RegistrationSettingToggle>

    /** The member items to fill in for the registration setting of the given type. */
    @GET("/webapi/VipMember/GetVIPMemberItemForRegistrationSetting")
    fun getVIPMemberItemForRegistrationSetting(
        @Query("settingType") settingType: Int
    ): Flowable<VIPMemberRegistrationSetting>

    /** The shop's third-party (own identity provider) login settings for the given device. */
    @GET("/webapi/LoginV2/GetShopThirdpartyAuthInfo")
    fun getShopThirdpartyAuthInfo(
        @Query("shopId") shopId: Int,
        @Query("device") device: String
    ): Flowable<ThirdPartyAuthInfoRoot>

    /**
     * Logs the member in with the account (cell phone) and password; [recaptchaToken] is the
     * captcha token of the request.
     */
    @FormUrlEncoded
    @POST("/webapi/LoginV2/LoginTorlaNixMember")
    fun loginTorlaNixMember(
        @Field("shopId") shopId: Int,
        @Field("account") account: String,
        @Field("password") password: String,
        @Field("countryCode") countryCode: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("recaptchaToken") recaptchaToken: String
    ): Flowable<LoginReturnCode>

    /** Changes the logged-in member's password from the old one to the new one. */
    @FormUrlEncoded
    @POST("/webapi/VipMember/ChangeTorlaNixMemberPassword")
    fun changeTorlaNixMemberPassword(
        @Field("oldPassword") oldPassword: CharSequence?,
        @Field("newPassword") newPassword: CharSequence?,
        @Field("memberId") memberId: Long?
    ): Flowable<LoginReturnCode>

    /** Whether the member (by member code) has set a referee; isRefereeLogin for the new referee login flow. */
    @GET("/webapi/Referee/GetIsHasReferee")
    fun getIsHasReferee(
        @Query("shopId") shopId: Int,
        @Query("memberCode") memberCode: String?,
        @Query("isRefereeLogin") isRefereeLogin: Boolean
    ): Flowable<IsHasRefereeInfo>

    /** The shop's referee setting (login required, employee column shown). */
    @GET("/webapi/Referee/GetAppRefereeProfile")
    fun getAppRefereeProfile(@Query("shopId") shopId: Int): Flowable<LocationRefereeSetting>

    /** The device's push notification switches. */
    @GET("/webapi/AppNotification/GetAllAppPushProfileDataV2")
    fun getAllAppPhshProfileDataV2(@Query("deviceId") deviceId: String?): Flowable<NotifyProfileReturnCode>

    /** The member's push notification switches, read from the replica database. */
    @GET("/webapi/AppNotification/GetAllAppPushProfileDataFromReplica")
    fun getAllAppPushProfileDataFromReplica(@Query("memberCode") memberCode: String?): Flowable<NotifyProfileReturnCode>

    /** The stores a member can pick as referee location. */
    @GET("/webapi/Referee/GetAppRefereeLocationList")
    fun getAppRefereeLocationList(@Query("shopId") shopId: Int): Flowable<List<RefereeLocationListInfo>>

    /** The employees of one store a member can pick as referee. */
    @GET("/webapi/Referee/GetLocationEmployeeList")
    fun getLocationEmployeeList(
        @Query("shopId") shopId: Int,
        @Query("locationId") locationId: Int
    ): Flowable<RefereeEmployeeList>

    /** Sets the member's referee: the store employee [employeeId] of store [locationId]. */
    @FormUrlEncoded
    @POST("/webapi/Referee/InsertReferee")
    fun insertReferee(
        @Field("memberCode") memberCode: String?,
        @Field("shopId") shopId: Int,
        @Field("locationId") locationId: Int,
        @Field("employeeId") employeeId: Int,
        @Field("token") token: String?
    ): Flowable<RefereeInsert>

    /** One reward point activity: its rules, gifts and stores. */
    @GET("/webapi/RewardPoint/GetRewardPointDetail")
    fun getRewardPointDetail(@Query("activityId") activityId: Int): Flowable<RewardPointDetailRoot>

    /** The member's points in one reward point activity. */
    @GET("/webapi/RewardPoint/GetMemberRewardPoint")
    fun getMemberRewardPoint(@Query("activityId") activityId: Int): Flowable<MemberRewardPointRoot>

    /** The shop's reward point activities (no call of the project lists them: guessed path). */
    @GET("/webapi/RewardPoint/GetRewardPointList")
    fun getRewardPointList(@Query("shopId") shopId: Int): Flowable<List<RewardPointDetailDatum>>

    /** The shop's stores of an area (all when 0), nearest first when a position is given. */
    @GET("/webapi/LocationV2/GetLocationList")
    fun getLocationList(
        @Query("areaId") areaId: Int,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("count") count: Int?
    ): Flowable<LocationListRoot>

    /** One page (start, count) of the stores of a city under the given store tree node. */
    @GET("/webapi/LocationV2/GetLocationListByCity")
    fun getLocationListByCity(
        @Query("areaId") areaId: Int,
        @Query("storeId") storeId: Int,
        @Query("start") start: Int,
        @Query("count") count: Int
    ): Flowable<LocationListByCityRoot>

    /** One page (start, count) of the shop's overseas stores of an area. */
    @GET("/webapi/LocationV2/GetOverseaLocationList")
    fun getOverseaLocationList(
        @Query("areaId") areaId: Int,
        @Query("start") start: Int,
        @Query("count") count: Int
    ): Flowable<LocationListByCityRoot>

    /** One page (start, count) of the stores of an area under the given store tree node. */
    @GET("/webapi/LocationV2/GetLocationListByArea")
    fun getLocationListByArea(
        @Query("areaId") areaId: Int,
        @Query("storeId") storeId: Int,
        @Query("start") start: Int,
        @Query("count") count: Int
    ): Flowable<LocationListByCityRoot>

    /** The cities and areas that have stores. */
    @GET("/webapi/LocationV2/GetCityAreaList")
    fun getCityAreaList(@Query("areaId") areaId: Int): Flowable<CityAreaListRoot>

    /** One store's detail. */
    @GET("/webapi/LocationV2/GetLocationDetail")
    fun getLocationDetail(@Query("shopLocationId") shopLocationId: Int): Flowable<LocationDetailRoot>

    /** Picks the member's available retail store (in the given region) for store delivery. */
    @FormUrlEncoded
    @POST("/webapi/RetailStore/ArrangeAvailableLocation")
    fun arrangeAvailableLocation(
        @Field("memberId") memberId: Long,
        @Field("region") region: String?,
        @Field("shopId") shopId: Int,
        @Field("isForce") isForce: Boolean
    ): Flowable<AvailableRetailStoreLocation>

    /** Sends the cart items kept before login (phantom login info JSON) to the member's cart. */
    @FormUrlEncoded
    @POST("/webapi/ShoppingCartV4/SendToCart")
    fun getSendToCart(@Field("phantomLoginInfo") phantomLoginInfo: String): Flowable<SendToCartReturnCode>

    /** The add-on products offered at checkout for the sales site. */
    @GET("/webapi/ShoppingCartV4/GetPrilaVik")
    fun getPrilaVik(
        @Query("shopId") shopId: Int,
        @Query("salesSiteId") salesSiteId: Int
    ): Flowable<PrilaVik>

    /** The add-on products offered at checkout once the cart reaches a threshold. */
    @GET("/webapi/ShoppingCartV4/GetThresholdPrilaVik")
    fun getThresholdPrilaVik(
        @Query("shopId") shopId: Int,
        @Query("salesSiteId") salesSiteId: Int
    ): Flowable<PrilaVik>

    /** Puts [qty] of one SKU of a sale page into the cart; ReturnCode API5101 means it went in. */
    @FormUrlEncoded
    @POST("/webapi/ShoppingCartV4/InsertItem")
    fun insertItem(
        @Field("shopId") shopId: Int,
        @Field("salePageId") salePageId: Long,
        @Field("saleProductSKUId") saleProductSKUId: Long,
        @Field("qty") qty: Int,
        @Field("pointsPayKeys") pointsPayKeys: String,
        @Field("pointsPayId") pointsPayId: Int
    ): Flowable<ReturnCode>

    /**
     * The member's cart as JSON, for the cart id the app keeps it under, priced with the pay and
     * shipping types picked last.
     */
    @GET("/webapi/ShoppingCartV4/GetShoppingCart")
    fun getShoppingCart(
        @Query("shopId") shopId: Int,
        @Query("memberCode") memberCode: String,
        @Query("cartId") cartId: String,
        @Query("payType") payType: String,
        @Query("shippingType") shippingType: String
    ): Flowable<String>

    /** Recalculates the cart (its JSON); the answer is the recalculated cart JSON. */
    @FormUrlEncoded
    @POST("/webapi/ShoppingCartV4/CalculateShoppingCart")
    fun calculateShoppingCart(
        @Field("shoppingCartJson") shoppingCartJson: String,
        @Field("appVersion") appVersion: String
    ): Flowable<String>

    /** Changes the quantity of one cart line (the line's ShoppingCartUpdateQtyValue JSON). */
    @FormUrlEncoded
    @POST("/webapi/ShoppingCartV4/UpdateShoppingCartQty")
    fun updateShoppingCartQty(@Field("json") json: String): Flowable<ReturnCode>

    /** The member's email notification settings (which emails they get, and their language). */
    @GET("/webapi/Notification/GetEmailNotificationSetting")
    fun getEmailNotificationSetting(@Query("shopId") shopId: Int): Flowable<EmailNotificationSettingReturnCode>

    /** Saves the member's email notification settings (which emails they get, and their language). */
    @POST("/webapi/Notification/UpdateEmailNotificationSetting")
    fun updateEmailNotificationSetting(
        @Query("shopId") shopId: Int,
        @Body data: EmailNotificationData
    ): Flowable<ReturnCode>

    /**
     * Sends the cart (its JSON) to be paid; the answer's ReturnCode says how checkout goes on, and
     * its Data holds the pay page url.
     */
    @FormUrlEncoded
    @POST("/webapi/ShoppingCartV4/PayProcess")
    fun requestPayProcess(@Field("shoppingCartJson") shoppingCartJson: String): Flowable<ReturnCode>

    /** The promotions that apply to the cart's products. */
    @POST("/webapi/ShoppingCartV4/GetShoppingCartPromotionInfo")
    fun getShoppingCartPromotionInfo(
        @Body request: ShoppingCartPromotionRequest
    ): Flowable<ShoppingCartPromotionResponse>

    /** Places the order (the checkout JSON body). */
    @FormUrlEncoded
    @POST("/webapi/TradesOrder/SendTradeOrder")
    suspend fun sendTradeOrder(@Field("body") body: String): Response<SendTradeOrderResult>

    /** The shop's payment and shipping type display settings. */
    @GET("/webapi/ShoppingCartV4/GetShopPayShippingTypeDisplaySettingList")
    fun getShopPayShippingTypeDisplaySettingList(
        @Query("shopId") shopId: Int,
        @Query("token") token: String?
    ): Flowable<ShopPayShippingReturnCode>

    /** One static setting of the shop by group name and key. */
    @GET("/webapi/Shop/GetShopStaticSettingByGroupNameKey")
    fun getGetShopStaticSettingByGroupNameKey(
        @Query("shopId") shopId: Int,
        @Query("groupName") groupName: String,
        @Query("key") key: String
    ): Flowable<ShopStaticSettingByGroupNameKeyResponse>

    /** Gives the logged-in member the coupons handed out automatically at first login. */
    @POST("/webapi/Coupon/SetMemberFirstDownloadCouponByAuto")
    fun setMemberFirstDownloadCouponByAuto(
        @Body request: PhpCouponFirstDownloadByAutoRequest
    ): Flowable<PhpCouponFirstDownloadByAutoResponse>

    /** Whether the member is in the target scopes of the promotion. */
    @GET("/webapi/PromotionEngine/IsMatchedUserScopes")
    fun isMatchedUserScopes(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int
    ): Flowable<PromotionEngineIsMatchedUserScopesReturnCode>

    /** One promotion-engine promotion, for the member's card (0 when the member is not in its scopes). */
    @GET("/webapi/PromotionEngine/GetPromotionEngineDetail")
    fun getPromotionEngineDetail(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
        @Query("appId") appId: String,
        @Query("source") source: String,
        @Query("crmMemberCardId") crmMemberCardId: Long
    ): Flowable<PromotionEngineDetail>

    /** One page of a promotion's sale pages in a category (0: all) for the given tab tags. */
    @GET("/webapi/PromotionEngine/GetPromotionEngineSalePageList")
    fun getPromotionEngineSalePageList(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
        @Query("shopCategoryId") shopCategoryId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("tagIds") tagIds: String
    ): Flowable<PromotionEngineSalePageList>

    /** The products of the member's cart that match a promotion-engine promotion. */
    @GET("/webapi/PromotionEngine/GetMatchedCartSalePageList")
    fun getPromotionEngineMatchedCartSalePageList(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int
    ): Flowable<PromotionEngineMatchedCartSalePageListReturnCode>

    /** The stock left of each of the given SKUs. */
    @POST("/webapi/SalePage/GetSellingQtyListNew")
    fun getSellingQtyListNew(@Body skuIds: List<Int?>): Flowable<List<SellingQty>>
}
