/*
 * Drops repeat clicks on a view that come within intervalMillis of its previous click, timing each
 * view separately by uptime.
 */
package app.util2

import android.os.SystemClock
import android.view.View
import java.util.HashMap

abstract class DebouncedClickListener(private val intervalMillis: Long) : View.OnClickListener {
    /**
     * @param view The view that was clicked.
     */
    abstract fun onDebouncedClick(view: View)
    private var lastClickTimes = HashMap<View?, Long?>()
    override fun onClick(v: View) {
        val lastClickTime = lastClickTimes[v]
        val now = SystemClock.uptimeMillis()
        // The time is stored even when a click is dropped, so steady tapping keeps suppressing
        // clicks. With an interval of 500, clicks at 0, 400 and 800 fire only at 0.
        lastClickTimes[v] = now
        if (lastClickTime == null || now - lastClickTime > intervalMillis) {
            onDebouncedClick(v)
        }
    }
}
