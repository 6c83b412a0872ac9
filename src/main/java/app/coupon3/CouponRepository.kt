/*
 * Sends the two coupon API calls through FlowableUtils.applyTransformer, tagging each with its
 * call text, and holds the location service the presenter reads coordinates from.
 */
package app.coupon3

import app.animation.ValueWrapper
import app.dispatch.FlowableUtils
import com.torlanix.retrofit.TorlaNixApiClient
import m2.LocationService

class CouponRepository {
    /**
     * This is a Lazy object, not a delegate, so callers read .value, and the service is fetched
     * only on the first read.
     */
    val couponService = lazy { LocationService.getInstance(ValueWrapper.getInstance().providerAppContext) }

    fun getCouponSerialNumber(userCouponId: Long) =
        FlowableUtils.applyTransformer(TorlaNixApiClient.getCouponSerialNumber(userCouponId), "getCouponSerialNumber(userCouponId)")

    fun useCoupon(couponId: Long, lat: Double?, lon: Double?) =
        FlowableUtils.applyTransformer(TorlaNixApiClient.useCoupon(couponId, lat, lon), "useCoupon(couponId, lat, lon)")
}
