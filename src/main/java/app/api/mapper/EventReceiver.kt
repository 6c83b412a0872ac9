package app.api.mapper

/**
 * Marker for the object the coupon list receives its events through (provided by the coupon
 * component).
 */
interface EventReceiver
