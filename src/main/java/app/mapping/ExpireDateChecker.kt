/*
 * Reports whether a date's time string, parsed as a double, reaches a fixed never-expire
 * threshold; null or unparseable input gives false.
 */
package app.mapping

import com.torlanix.data.model.gson.TorlanixDate

object ExpireDateChecker {

    @JvmStatic
    fun isNeverExpire(date: TorlanixDate?): Boolean {
        if (date == null) {
            return false
        }
        return try {
            java.lang.Double.parseDouble(date.time) >= NEVER_EXPIRED_TIME_STAMP
        } catch (e: NumberFormatException) {
            false
        }
    }

    private const val NEVER_EXPIRED_TIME_STAMP = 2.534021856E14
}
