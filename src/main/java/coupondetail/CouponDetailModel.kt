package coupondetail

import android.app.Activity
import app.dispatch.FlowableUtils
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponTakeResponse
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

/**
 * The shop coupon detail page's requests: the coupon's detail, and taking one of it for the
 * member; results arrive on the main thread.
 */
class CouponDetailModel(val activity: Activity) {

    /** The coupon's detail; a coupon the server does not know gives an empty stream. */
    fun loadCouponDetail(couponId: Long): Flowable<PhpCouponItem> =
        FlowableUtils.applyTransformer(
            TorlaNixApiClient.coApiService.couponDetail(couponId)
                .concatMapIterable { list -> list.feed.take(1) }
        )

    fun takeCoupon(couponId: Long): Flowable<PhpCouponTakeResponse> =
        FlowableUtils.applyTransformer(TorlaNixApiClient.coApiService.takeCoupon(couponId, 1))
}
