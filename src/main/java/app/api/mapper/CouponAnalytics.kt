package app.api.mapper

/**
 * Receives the analytics events of the coupon screens, each by its event name.
 */
interface CouponAnalytics {

    fun handleEvent(eventName: String)
}
