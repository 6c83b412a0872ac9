package com.torlanix.data.model.promotion.helper

/**
 * Time checks for the "newest" and "coming to end" promotion tags.
 */
object PromotionDiscountUtils {

    private const val ONE_DAY_MILLIS = 24L * 60 * 60 * 1000

    /**
     * True when the promotion has not ended yet and ends within the next 24 hours.
     */
    @JvmStatic
    fun isEndTimeLessThan24hours(now: Long, endTime: Long): Boolean {
        return endTime >= now && endTime - now < ONE_DAY_MILLIS
    }

    /**
     * True when the promotion has started and started less than 24 hours ago.
     */
    @JvmStatic
    fun isStartTimeLessThan24hours(now: Long, startTime: Long): Boolean {
        return startTime <= now && now - startTime < ONE_DAY_MILLIS
    }
}
