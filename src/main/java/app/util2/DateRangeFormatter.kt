package app.util2

import android.content.Context
import android.text.format.DateUtils

/**
 * Formats a promotion's period for display: "start ~ end" in the device's date and time format,
 * followed by the promotion's extra date text (e.g. "every Friday") when it has one.
 */
object DateRangeFormatter {

    private const val FLAGS =
        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME

    /**
     * With [shouldReturnEndTimeIfEqual], a period whose start and end are the same instant shows
     * that one time instead of a range.
     */
    @JvmStatic
    fun format(
        context: Context,
        startDateTimeLong: Long,
        endDateTimeLong: Long,
        extraDateTimeText: String,
        shouldReturnEndTimeIfEqual: Boolean
    ): String {
        val end = DateUtils.formatDateTime(context, endDateTimeLong, FLAGS)
        val range = if (shouldReturnEndTimeIfEqual && startDateTimeLong == endDateTimeLong) {
            end
        } else {
            DateUtils.formatDateTime(context, startDateTimeLong, FLAGS) + " ~ " + end
        }
        return if (extraDateTimeText.isBlank()) range else "$range $extraDateTimeText"
    }
}
