package core

/**
 * The time that coupon periods are checked against, in epoch seconds, the unit of the coupon
 * list's start and end timestamps.
 */
class ServerTime private constructor() {

    /** Now, in epoch seconds. */
    fun now(): Long = System.currentTimeMillis() / 1000L

    companion object {
        private val instance = ServerTime()

        @JvmStatic
        fun getInstance(): ServerTime = instance
    }
}
