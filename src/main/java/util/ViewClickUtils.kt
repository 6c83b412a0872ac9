package util

import android.view.View
import app.util2.DebouncedClickListener

/**
 * Click listeners that ignore taps coming sooner than a given interval after the last one.
 */
object ViewClickUtils {

    /** Sets [listener] on [view], dropping clicks within [intervalMillis] of the previous click. */
    @JvmStatic
    fun setThrottledClickListener(view: View, intervalMillis: Long, listener: View.OnClickListener) {
        view.setOnClickListener(object : DebouncedClickListener(intervalMillis) {
            override fun onDebouncedClick(view: View) {
                listener.onClick(view)
            }
        })
    }

    /** Runs [action] on clicks of [view], dropping clicks within [intervalMillis] of the previous click. */
    @JvmStatic
    fun setThrottledClickListener(view: View, intervalMillis: Long, action: () -> Unit) =
        setThrottledClickListener(view, intervalMillis, View.OnClickListener { action() })
}
