package app.dispatch

/**
 * Gives the current time to code that checks whether something is in its period.
 */
class TimeProvider {

    /** Now, in milliseconds since the epoch. */
    fun getTime(): Long = System.currentTimeMillis()

    companion object {
        private val instance = TimeProvider()

        @JvmStatic
        fun getInstance(): TimeProvider = instance
    }
}
