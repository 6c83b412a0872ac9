package app.util2

import android.view.View

/**
 * Click listeners that ignore repeated taps.
 */
object ViewClickHelper {

    /** Sets [listener] on [view], ignoring taps that come within [intervalMillis] of the last one. */
    @JvmStatic
    fun setThrottledClickListener(view: View, intervalMillis: Long, listener: View.OnClickListener) {
        view.setOnClickListener(object : DebouncedClickListener(intervalMillis) {
            override fun onDebouncedClick(view: View?) {
                listener.onClick(view)
            }
        })
    }
}
