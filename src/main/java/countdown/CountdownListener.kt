package countdown

/**
 * A view that shows a countdown: told the current time on each tick of its [CountdownManager].
 */
interface CountdownListener {
    fun updateCountdown(currentTime: Long)
}
