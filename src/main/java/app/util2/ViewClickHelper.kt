package app.util2

import android.view.View
import androidx.constraintlayout.widget.Group

/**
 * Click listeners that ignore repeated taps, and one listener for a ConstraintLayout group.
 */
object ViewClickHelper {

    /** Sets [listener] on [view], ignoring taps that come within [intervalMillis] of the last one. */
    @JvmStatic
    fun setThrottledClickListener(view: View, intervalMillis: Long, listener: View.OnClickListener) {
        view.setOnClickListener(object : DebouncedClickListener(intervalMillis) {
            override fun onDebouncedClick(view: View) {
                listener.onClick(view)
            }
        })
    }

    /** Sets [listener] on every view that [group] references. */
    @JvmStatic
    fun setGroupClickListener(group: Group, listener: View.OnClickListener) {
        val root = group.parent as View
        for (id in group.referencedIds) {
            root.findViewById<View>(id)?.setOnClickListener(listener)
        }
    }
}
