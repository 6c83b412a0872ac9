package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Current time and date checks and formatting for coupons, countdowns and lists.
 */
object DateTimeUtils {
    private const val DAY_MILLIS = 24L * 60 * 60 * 1000

    @JvmStatic
    fun getNow(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentTimeMillis(): Long = getNow()

    /** True while the current moment lies between [startMillis] and [endMillis]. */
    @JvmStatic
    fun isWithinPeriod(startMillis: Long, endMillis: Long): Boolean = getNow() in startMillis..endMillis

    /** True when [timeMillis] is still ahead, by no more than [days] days. */
    @JvmStatic
    fun isWithinDays(timeMillis: Long, days: Int): Boolean = timeMillis - getNow() in 0..days * DAY_MILLIS

    /** [timeMillis] in the date [pattern], in the device's locale and time zone. */
    @JvmStatic
    fun formatTime(timeMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))
}
