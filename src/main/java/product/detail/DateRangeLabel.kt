package product.detail

import com.torlanix.data.model.gson.TorlanixDate
import datetime.DateFormatter
import java.util.Calendar

/**
 * The booking dates of a pre-order product as text: "start ~ end" for a booking period, else the
 * first bookable date, [index] + 1 days from today (index 0 is tomorrow).
 */
class DateRangeLabel(
    private val index: Int,
    private val startDate: TorlanixDate?,
    private val endDate: TorlanixDate?
) {
    fun toDisplayText(): String {
        if (startDate != null && endDate != null) {
            return DateFormatter(startDate).toString() + " ~ " + DateFormatter(endDate).toString()
        }
        val day = Calendar.getInstance()
        day.add(Calendar.DAY_OF_YEAR, index + 1)
        return DateFormatter(day.timeInMillis).toString()
    }
}
