package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import loginflow.ThirdPartyLoginTokenResult
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Member login and registration calls on the web API domain, sent through the login OkHttp client.
 */
interface LoginApiService {

    /** Logs the member in with a Facebook access token. */
    @FormUrlEncoded
    @POST("/webapi/LoginV2/LoginFacebookMember")
    suspend fun loginFacebookMember(
        @Field("token") token: String,
        @Field("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVersion") appVersion: String,
        @Field("channelId") channelId: String?,
        @Field("sourceId") sourceId: String?,
        @Field("trackingTag") trackingTag: String?,
        @Field("referrer") referrer: String?
    ): Response<LoginReturnCode>

    /** Logs the member in with a LINE access token. */
    @FormUrlEncoded
    @POST("/webapi/LoginV2/LoginLineMember")
    suspend fun loginLineMember(
        @Field("token") token: String,
        @Field("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVersion") appVersion: String,
        @Field("loginType") loginType: String,
        @Field("channelId") channelId: String?,
        @Field("sourceId") sourceId: String?,
        @Field("trackingTag") trackingTag: String?,
        @Field("referrer") referrer: String?
    ): Response<LoginReturnResult>

    /** Logs the member in with a third-party (shop's own identity provider) token. */
    @FormUrlEncoded
    @POST("/webapi/LoginV2/LoginThirdpartyMember")
    suspend fun loginThirdpartyMember(
        @Field("token") token: String,
        @Field("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVersion") appVersion: String,
        @Field("channelId") channelId: String?,
        @Field("sourceId") sourceId: String?,
        @Field("trackingTag") trackingTag: String?,
        @Field("referrer") referrer: String?
    ): Response<LoginReturnCode>

    /**
     * Exchanges the access token of the shop's own identity provider for a login token (the
     * third-party login's first step).
     */
    @FormUrlEncoded
    @POST("/webapi/LoginV2/GetThirdpartyLoginToken")
    suspend fun getThirdpartyLoginToken(
        @Field("accessToken") accessToken: String,
        @Field("shopId") shopId: Int
    ): Response<ThirdPartyLoginTokenResult>

    /**
     * Sends a verify code to the cell phone, by text message or (when [isVoice]) by a call, for
     * the given password flow.
     */
    @FormUrlEncoded
    @POST("/webapi/LoginV2/SendCellPhoneChecksum")
    suspend fun sendCellPhoneChecksum(
        @Field("countryCode") countryCode: String,
        @Field("countryId") countryId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("flowType") flowType: String,
        @Field("isVoice") isVoice: Boolean,
        @Field("recaptchaToken") recaptchaToken: String?,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVersion") appVersion: String
    ): Response<LoginReturnResult>

    /** Checks the verify code the member received on the cell phone. */
    @FormUrlEncoded
    @POST("/webapi/LoginV2/VerifyCellPhoneChecksum")
    suspend fun verifyCellPhoneChecksum(
        @Field("countryCode") countryCode: String,
        @Field("countryId") countryId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("checksum") checksum: String,
        @Field("flowType") flowType: String,
        @Field("isOptIn") isOptIn: Boolean,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVersion") appVersion: String
    ): Response<LoginReturnResult>

    /** The shop's LINE official account channel info, for LINE login. */
    @GET("/webapi/LoginV2/GetLineOAChannelInfo")
    suspend fun getLineOAChannelInfo(@Query("shopId") shopId: Int): Response<LoginLineInfo>

    /** Whether a phone number / account is already registered as a member of the shop. */
    @GET("/webapi/LoginV2/GetMemberRegisterStatus")
    suspend fun getMemberRegisterStatus(
        @Query("shopId") shopId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("account") account: String
    ): Response<LoginReturnResult>

    /** Sets a new password for the member of the verified cell phone (reset-password flow). */
    @FormUrlEncoded
    @POST("/webapi/LoginV2/FinishTorlaNixMemberResetPassword")
    suspend fun finishTorlaNixMemberResetPasswordKt(
        @Field("countryCode") countryCode: String,
        @Field("countryId") countryId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("password") password: String,
        @Field("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVersion") appVersion: String,
        @Field("eventId") eventId: String?,
        @Field("eventType") eventType: String?,
        @Field("eventName") eventName: String?,
        @Field("eventLabel") eventLabel: String?
    ): Response<LoginReturnCode>

    /** Registers the verified cell phone as a new member with the given password. */
    @FormUrlEncoded
    @POST("/webapi/LoginV2/FinishTorlaNixMemberRegister")
    suspend fun finishTorlaNixMemberRegister(
        @Field("countryCode") countryCode: String,
        @Field("countryId") countryId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("password") password: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVersion") appVersion: String,
        @Field("isBrivaNorRegister") isBrivaNorRegister: Boolean,
        @Field("eventId") eventId: String?,
        @Field("eventType") eventType: String?,
        @Field("eventName") eventName: String?,
        @Field("eventLabel") eventLabel: String?
    ): Response<LoginReturnCode>

    /** Registers a new member with a Facebook access token (the social register step). */
    @FormUrlEncoded
    @POST("/webapi/LoginV2/RegisterFacebookMember")
    suspend fun registerFacebookMember(
        @Field("token") token: String,
        @Field("authToken") authToken: Int,
        @Field("name") name: String
    ): Response<LoginReturnResult>

    /** Registers a new member with a LINE access token (the social register step). */
    @FormUrlEncoded
    @POST("/webapi/LoginV2/RegisterLineMember")
    suspend fun registerLineMember(
        @Field("token") token: String,
        @Field("authToken") authToken: Int,
        @Field("name") name: String
    ): Response<LoginReturnResult>
}
