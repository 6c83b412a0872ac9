package app.rx

/**
 * The current time for analytics and coupon period checks.
 */
class TimeProvider {

    /** Now, in epoch milliseconds. */
    fun getTime(): Long = System.currentTimeMillis()

    companion object {
        private val instance = TimeProvider()

        @JvmStatic
        fun getInstance(): TimeProvider = instance
    }
}
