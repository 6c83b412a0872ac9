package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.cytero.CampaignMemberBarcode
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByAutoRequest
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByAutoResponse
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByCyteRoId
import com.torlanix.data.model.cytero.CyteRoIncludeDetail
import com.torlanix.data.model.cytero.CyteRoListResponse
import com.torlanix.data.model.cytero.CyteRoMemberList
import com.torlanix.data.model.cytero.CyteRoProductCategoryReturnCode
import com.torlanix.data.model.cytero.CyteRoProductListReturnCode
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoUsingList
import com.torlanix.data.model.cytero.CyteRoVerify
import com.torlanix.data.model.cytero.ExchangePointCouponReturnCode
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import exchange.PointExchangeCyteRoList
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The coupon (CyteRo) API, on the CyteRo domain.
 */
interface CyteRoService {

    /** The member's barcode for using an offline coupon of the given campaign type in the shop. */
    @GET("/api/CyteRo/GetCampaignUsingBarcode")
    fun getCampaignUsingBarcode(
        @Query("campaignType") campaignType: String,
        @Query("shopId") shopId: Int,
        @Query("cyteRoId") cyteRoId: Long,
        @Query("memberId") memberId: Long,
        @Query("barcodeType") barcodeType: String
    ): Flowable<CampaignMemberBarcode>

    /** Redeems (verifies) the member's offline coupon at the store. */
    @FormUrlEncoded
    @POST("/api/CyteRo/SetCyteRoVerify")
    fun setCyteRoVerify(
        @Field("shopId") shopId: Int,
        @Field("cyteRoId") cyteRoId: Long,
        @Field("memberId") memberId: Long,
        @Field("key") key: String
    ): Flowable<CyteRoVerify>

    /** Where and when the member used the given coupon. */
    @GET("/api/CyteRo/GetCyteRoUsingList")
    fun getCyteroUsingList(
        @Query("shopId") shopId: Int,
        @Query("cyteRoId") cyteRoId: Long
    ): Flowable<CyteRoUsingList>

    /** The shop's collectable coupons of one type (all types when null) for the given query type. */
    @GET("/api/CyteRo/GetCyteRoList")
    fun getCyteRoList(
        @Query("shopId") shopId: Int,
        @Query("typeDef") typeDef: String?,
        @Query("queryType") queryType: String
    ): Flowable<CyteRoListResponse>

    /** One coupon's detail. */
    @GET("/api/CyteRo/GetCyteRoDetail")
    fun getCyteRoDetail(
        @Query("shopId") shopId: Long,
        @Query("cyteRoId") cyteRoId: Long
    ): Flowable<CyteRoIncludeDetail>

    /** Collects a coupon of the given type for the logged-in member. */
    @FormUrlEncoded
    @POST("/api/CyteRo/SetMemberCyteRo")
    fun setMemberCyteRo(
        @Field("shopId") shopId: Int,
        @Field("cyteRoId") cyteRoId: Long,
        @Field("typeDef") typeDef: String?
    ): Flowable<MemberCouponSetupReturnData>

    /** Collects a first-download coupon (one a device may collect once) for the logged-in member. */
    @FormUrlEncoded
    @POST("/api/CyteRo/SetMemberFirstDownloadCyteRoByCyteRoId")
    fun setMemberFirstDownloadCyteRoByCyteRoId(
        @Field("shopId") shopId: Int,
        @Field("cyteRoId") cyteRoId: Long
    ): Flowable<CyteRoFirstDownloadByCyteRoId>

    /** Takes the coupon that a coupon code stands for, of the given type, for the logged-in member. */
    @FormUrlEncoded
    @POST("/api/CyteRo/SetMemberCyteRoByCodeWithType")
    fun setMemberCyteRoByCodeWithType(
        @Field("shopId") shopId: Int,
        @Field("code") code: String,
        @Field("typeDef") typeDef: String
    ): Flowable<MemberCouponSetupReturnData>

    /** The member's own coupons of one type (all types when null), at most count of them. */
    @GET("/api/CyteRo/GetMemberCyteRoList")
    fun getMemberCyteRoList(
        @Query("shopId") shopId: Int,
        @Query("typeDef") typeDef: String?,
        @Query("count") count: Int
    ): Flowable<CyteRoMemberList>

    /** One page of the products a coupon applies to. */
    @GET("/api/CyteRo/GetCyteRoProductList")
    fun getCyteRoProductList(
        @Query("shopId") shopId: Int,
        @Query("cyteRoId") cyteRoId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sortType") sortType: Int,
        @Query("appId") appId: String
    ): Flowable<CyteRoProductListReturnCode>

    /** Gives the logged-in member the shop's coupons that are handed out automatically at first login. */
    @POST("/api/CyteRo/SetMemberFirstDownloadCyteRoByAuto")
    fun setMemberFirstDownloadCyteRoByAuto(
        @Body request: CyteRoFirstDownloadByAutoRequest
    ): Flowable<CyteRoFirstDownloadByAutoResponse>

    /** The product categories of the products a coupon applies to. */
    @GET("/api/CyteRo/GetCyteRoProductCategoryList")
    fun getCyteRoProductCategoryList(
        @Query("shopId") shopId: Int,
        @Query("cyteRoId") cyteRoId: Long,
        @Query("appId") appId: String
    ): Flowable<CyteRoProductCategoryReturnCode>

    /**
     * The member's state of each coupon in the comma-joined ids (held, in use, its use period), for
     * one query type and coupon type (all types when null).
     */
    @GET("/api/CyteRo/GetMemberCyteRoStatusList")
    fun getMemberCyteRoStatusList(
        @Query("shopId") shopId: Int,
        @Query("cyteRoIds") cyteRoIds: String,
        @Query("memberId") memberId: Long,
        @Query("cyteRoSlaveIds") cyteRoSlaveIds: String,
        @Query("queryType") queryType: String,
        @Query("typeDef") typeDef: String?
    ): Flowable<CyteRoStatusList>

    /**
     * The shop's coupons that can be bought with loyalty points, each with the points it costs.
     * The path and the answer's shape are guesses: no caller of the app names this request.
     */
    @GET("/api/CyteRo/GetPointExchangeCyteRoList")
    fun getPointExchangeCyteRoList(@Query("shopId") shopId: Int): Flowable<PointExchangeCyteRoList>

    /**
     * Buys coupon cyteRoId for the member with loyalty points, to be used where exchangeType
     * ("All", "Online" or "Offline") says. The path is a guess: no caller of the app names this
     * request.
     */
    @FormUrlEncoded
    @POST("/api/CyteRo/SetMemberCyteRoByPointExchange")
    fun setMemberCyteRoByPointExchange(
        @Field("shopId") shopId: Int,
        @Field("cyteRoId") cyteRoId: Long,
        @Field("exchangeType") exchangeType: String
    ): Flowable<ExchangePointCouponReturnCode>
}
