package navigation

import android.os.Bundle
import app.route.InfoBuilder
import navargs.BundleArgsReader

/**
 * The arguments of the route to the shop coupon using page (ShopCouponUsingFragmentArgs): the
 * coupon, whether it is the member's own (already held) copy, and the coupon's type.
 */
class CouponUsingArgs(
    private val couponId: Long,
    private val isAlreadyUsed: Boolean,
    private val couponType: String?
) : (InfoBuilder) -> Unit {

    override fun invoke(info: InfoBuilder) {
        val bundle = Bundle()
        BundleArgsReader.put(Long::class.javaPrimitiveType!!, bundle, couponId, "couponId")
        BundleArgsReader.put(Boolean::class.javaPrimitiveType!!, bundle, isAlreadyUsed, "isAlreadyUsed")
        BundleArgsReader.put(String::class.java, bundle, couponType, "couponType")
        info.putBundle(bundle)
    }
}
