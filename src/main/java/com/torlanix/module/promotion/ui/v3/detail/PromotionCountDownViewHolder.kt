/*
 * Turns the time left until the promotion's end into a days, hours, minutes and seconds breakdown,
 * refreshes the promotion's date range text, and shows or hides a count-down panel to match. Each
 * call to updateCountDown reads the clock and detailData afresh, so the display only changes when
 * it is called again. CountDownTime carries the breakdown, resolveState sorts it into a
 * CountDownState, and that state decides the panel's visibility and whether onCountDownFinish
 * runs.
 */
package com.torlanix.module.promotion.ui.v3.detail

import android.view.View
import android.widget.TextView
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import app.util2.DateRangeFormatter
import app.util.DateTimeUtils
import promotion.IdRes
import java.util.concurrent.TimeUnit

/**
 * View Holder to provide simple count-down function.
 */
class PromotionCountDownViewHolder(
    itemView: View,
    private val onCountDownFinish: () -> Unit
) {

    /**
     * Read on every updateCountDown call; while it is null the end time falls back to 0, so diff
     * is negative and the state resolves to FINISH.
     */
    var detailData: PromotionEngineDetailData? = null

    private val hourText: TextView = itemView.findViewById(IdRes.promote_count_down_hour_value)
    private val minText: TextView = itemView.findViewById(IdRes.promote_count_down_min_value)
    private val secText: TextView = itemView.findViewById(IdRes.promote_count_down_sec_value)
    private val rootView: View = itemView.findViewById(IdRes.promote_count_down_root)
    private val timeBetweenText: TextView = itemView.findViewById(IdRes.promote_time_between)

    /**
     * When built by updateCountDown, each field holds whole units left after the larger units are
     * removed, so hours stays in 0..23 and minutes and seconds in 0..59, while days has no upper
     * bound.
     */
    class CountDownTime(
        val days: Long,
        val hours: Long,
        val minutes: Long,
        val seconds: Long
    )

    /**
     * Define all the count down state [resolveState] function needs.
     * - [OVER_24_HOUR]: hide the count-down view
     * - [FROM_24_HOUR_TO_FINISH]: show the count-down view
     * - [FINISH]: hide the count-down view and execute [onCountDownFinish]
     */
    enum class CountDownState {
        OVER_24_HOUR,
        FROM_24_HOUR_TO_FINISH,
        FINISH,
    }

    /**
     * Days take priority, so one day or more is OVER_24_HOUR whatever the smaller fields hold.
     * FINISH needs zero days, hours, minutes and seconds, and sub-second remainders are truncated,
     * so the last 999 ms already count as FINISH.
     */
    fun resolveState(countDownTime: CountDownTime): CountDownState {
        val days = countDownTime.days
        val hours = countDownTime.hours
        val minutes = countDownTime.minutes
        val seconds = countDownTime.seconds

        return when {
            days >= 1 -> CountDownState.OVER_24_HOUR
            hours == 0L && minutes == 0L && seconds == 0L -> CountDownState.FINISH
            else -> CountDownState.FROM_24_HOUR_TO_FINISH
        }
    }

    fun updateCountDown() {
        val currentTime = DateTimeUtils.currentTimeMillis()
        // A missing end time counts as 0, which makes diff negative.
        val diff = (detailData?.endDateTime?.timeLong ?: 0) - currentTime
        // A time past the end is clamped to all zeros, so no field goes negative and the state
        // resolves to FINISH.
        val countDownTime = if (diff < 0) {
            CountDownTime(0, 0, 0, 0)
        } else {
            // Example: a diff of 90,061,000 ms gives 1 day, leaving 3,661,000 ms, which gives 1
            // hour, then 61,000 ms gives 1 minute and 1,000 ms gives 1 second, so the state is
            // OVER_24_HOUR.
            val days = TimeUnit.MILLISECONDS.toDays(diff)
            val remainingMillDay = diff - TimeUnit.DAYS.toMillis(days)
            val hours = TimeUnit.MILLISECONDS.toHours(remainingMillDay)
            val remainingMillHour = remainingMillDay - TimeUnit.HOURS.toMillis(hours)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillHour)
            val remainingMillMin = remainingMillHour - TimeUnit.MINUTES.toMillis(minutes)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillMin)
            CountDownTime(days, hours, minutes, seconds)
        }

        val resolvedState = resolveState(countDownTime)
        val context = timeBetweenText.context
        val startTime: Long = detailData?.startDateTime?.timeLong ?: 0L
        val endTime: Long = detailData?.endDateTime?.timeLong ?: 0L
        val extraDateTimeText: String = detailData?.extraDateTimeText ?: ""
        // The date range text is refreshed on every call, whatever state results.
        timeBetweenText.text = DateRangeFormatter.format(
            context,
            startTime,
            endTime,
            extraDateTimeText,
            shouldReturnEndTimeIfEqual = true
        )

        when (resolvedState) {
            CountDownState.OVER_24_HOUR -> {
                rootView.visibility = View.GONE
            }
            CountDownState.FROM_24_HOUR_TO_FINISH -> {
                rootView.visibility = View.VISIBLE
                when (resolveState(countDownTime)) {
                    CountDownState.FROM_24_HOUR_TO_FINISH -> {
                        // %02d pads to two digits, so 5 minutes shows as "05". Days are not
                        // displayed because this branch only runs when days is 0.
                        hourText.text = String.format("%02d", countDownTime.hours)
                        minText.text = String.format("%02d", countDownTime.minutes)
                        secText.text = String.format("%02d", countDownTime.seconds)
                    }
                    else -> {}
                }
            }
            // The callback runs before the panel is hidden, and it runs again on each later call,
            // since nothing here records that it has already fired.
            CountDownState.FINISH -> {
                onCountDownFinish()
                rootView.visibility = View.GONE
            }
        }
    }
}
