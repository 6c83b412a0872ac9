package datetime

import com.torlanix.data.model.gson.TorlanixDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a moment (epoch milliseconds, or a server TorlanixDate) for display; the flags pick
 * which parts show: the date (with or without the year), the weekday and the time.
 */
class DateFormatter(private val timeLong: Long) {

    constructor(date: TorlanixDate) : this(date.timeLong)

    var needDate = true
    var needYear = true
    var needWeakDay = false
    var timeIncluded = false

    /**
     * The full form: the date followed by the time.
     */
    fun applyFormat() {
        needDate = true
        needYear = true
        timeIncluded = true
    }

    override fun toString(): String {
        val parts = ArrayList<String>()
        if (needDate) {
            parts.add(if (needYear) "yyyy/MM/dd" else "MM/dd")
        }
        if (needWeakDay) {
            parts.add("EEE")
        }
        if (timeIncluded) {
            parts.add("HH:mm")
        }
        return SimpleDateFormat(parts.joinToString(" "), Locale.getDefault()).format(Date(timeLong))
    }
}
