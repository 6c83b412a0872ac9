package app.api.mapper

import android.content.SharedPreferences

/**
 * The preferences where coupon screens keep values across login, such as a coupon code entered
 * by a guest.
 */
class CouponPreferences(val sharedPreferences: SharedPreferences) {

    /** The coupon a guest chose to collect before logging in; -1 when there is none. */
    var pendingCouponIdForGuest: Long
        get() = sharedPreferences.getLong(KEY_PENDING_COUPON_ID, -1L)
        set(value) {
            sharedPreferences.edit().putLong(KEY_PENDING_COUPON_ID, value).apply()
        }

    private companion object {
        const val KEY_PENDING_COUPON_ID = "com.torlanix.module.coupon.pending_coupon_id"
    }
}
