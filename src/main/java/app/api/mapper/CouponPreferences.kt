package app.api.mapper

import android.content.SharedPreferences

/**
 * The preferences where coupon screens keep values across login, such as a coupon code entered
 * by a guest.
 */
class CouponPreferences(val sharedPreferences: SharedPreferences)
