package app.dispatch

import app.coupon.CouponCheckData
import app.cytero.CyteRoDialogController
import com.torlanix.popupad.PopupAdWrapper

/** The shop has switched the app off: the home screen shows the shop-closed notice. */
class ShopClosedEvent

/** An announcement about the app's version: [code] 101 forces an update, 103 suggests one, 105 closes the app. */
data class AppUpdateEvent(val message: String?, val code: Int)

/** The member is logged out by the shop for this app version, with the shop's [message]. */
data class ForceLogoutEvent(val message: String?)

/** The shop's content needs a logged-in member: the home screen asks the user to log in. */
class LoginBlurNotifyEvent

/**
 * A coupon pop-up of the given [type]: [count] coupons,
 * [coupon] the one it is about if any.
 */
data class PopupCouponEvent(
    val type: CyteRoDialogController.DialogType,
    val count: Int,
    val coupon: CouponCheckData?
)

/** The id of the pop-up's coupon, or -1 when the pop-up has none. */
val CouponCheckData?.id: Long
    get() = this?.couponId?.toLong() ?: -1L

/** The shop's pop-up ad to show on the home screen. */
data class PopupAdEvent(val wrapper: PopupAdWrapper)
