package couponapi

import app.modules.ModuleProvider

/**
 * The coupon module as the app starts it: [initialize] builds its component, and it names the
 * fragment of its coupon list and the coupon rules it offers to other modules.
 */
interface ModuleStarter : ModuleProvider {

    fun initialize()

    fun getFragmentName(): String

    fun getCouponFilter(): CouponFilterSpec
}
