package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brivanor.PhantomMember
import com.torlanix.data.model.brivanor.RegistrationSettingToggle
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.brivanor.TransactionLinkEnableResult
import com.torlanix.data.model.brivanor.TransactionReturnCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberRegistrationSetting
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot
import io.reactivex.Flowable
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

    /** Changes the logged-in member's password from the old one to the new one. */
    @FormUrlEncoded
    @POST("/webapi/VipMember/ChangeTorlaNixMemberPassword")
    fun changeTorlaNixMemberPassword(
        @Field("oldPassword") oldPassword: CharSequence?,
        @Field("newPassword") newPassword: CharSequence?,
        @Field("memberId") memberId: Long?
    ): Flowable<LoginReturnCode>
}
