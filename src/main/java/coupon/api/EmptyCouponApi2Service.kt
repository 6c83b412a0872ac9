/*
 * Stands in as an Api2Service that fetches nothing: every Flowable method completes at once
 * without emitting an item, and the suspend getMyCoupon resolves to a successful Response whose
 * body is null. Subscribers therefore see only completion, never a value or an error.
 */
package coupon.api

import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import com.torlanix.data.model.php.PhpCouponUseStatus
import com.torlanix.data.model.php.PhpInfomoduleList
import com.torlanix.retrofit.apiservice.Api2Service
import io.reactivex.Flowable
import retrofit2.Response

/**
 * A default [Api2Service] implementation that returns empty instances and nulls.
 */
internal class EmptyCouponApi2Service : Api2Service {
    override fun couponList(getParamWithLogin: Int): Flowable<PhpCouponList> = Flowable.empty()
    /**
     * Callers must cope with a null body() even though isSuccessful is true.
     */
    override suspend fun getMyCoupon(getParamWithLogin: Int): Response<PhpCouponList> =
        Response.success(null)

    override fun couponDetail(couponId: Long): Flowable<PhpCouponList> = Flowable.empty()
    override fun takeCoupon(couponId: Long, quantity: Int): Flowable<PhpCouponTakeResponse> =
        Flowable.empty()

    override fun useCoupon(
        couponId: Long,
        latitude: Double?,
        longitude: Double?
    ): Flowable<PhpCouponUseStatus> = Flowable.empty()

    override fun getCouponSerialNumber(couponId: Long): Flowable<PhpCouponUseStatus> =
        Flowable.empty()

    override fun articleList(
        category: Int,
        pageNumber: Int,
        pageSize: Int
    ): Flowable<PhpInfomoduleList> = Flowable.empty()

}
