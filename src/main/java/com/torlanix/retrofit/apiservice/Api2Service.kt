package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import com.torlanix.data.model.php.PhpCouponUseStatus
import com.torlanix.data.model.php.PhpInfomoduleList
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The coupon and article API of the api2 domain (calls with a member session).
 */
interface Api2Service {

    /** The shop's coupons; getParamWithLogin 1 includes the member's take status. */
    @GET("/api/coupon/list")
    fun couponList(@Query("getParamWithLogin") getParamWithLogin: Int): Flowable<PhpCouponList>

    /** The member's own coupons. */
    @GET("/api/coupon/my")
    suspend fun getMyCoupon(@Query("getParamWithLogin") getParamWithLogin: Int): Response<PhpCouponList>

    /** One coupon's detail. */
    @GET("/api/coupon/detail")
    fun couponDetail(@Query("couponId") couponId: Long): Flowable<PhpCouponList>

    /** Takes quantity of the coupon for the member. */
    @FormUrlEncoded
    @POST("/api/coupon/take")
    fun takeCoupon(
        @Field("couponId") couponId: Long,
        @Field("quantity") quantity: Int
    ): Flowable<PhpCouponTakeResponse>

    /** Uses the member's coupon, at the given position when known. */
    @FormUrlEncoded
    @POST("/api/coupon/use")
    fun useCoupon(
        @Field("couponId") couponId: Long,
        @Field("latitude") latitude: Double?,
        @Field("longitude") longitude: Double?
    ): Flowable<PhpCouponUseStatus>

    /** The serial number of the member's coupon. */
    @GET("/api/coupon/serialNumber")
    fun getCouponSerialNumber(@Query("couponId") couponId: Long): Flowable<PhpCouponUseStatus>

    /** One page of the articles of a category. */
    @GET("/api/article/list")
    fun articleList(
        @Query("category") category: Int,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Flowable<PhpInfomoduleList>
}
