package util

import android.view.View
import androidx.constraintlayout.widget.Group

/**
 * Click handling for the views of a ConstraintLayout group.
 */
object ViewClickHelper {

    /** Sets [listener] on every view that [group] references. */
    @JvmStatic
    fun setGroupClickListener(group: Group, listener: View.OnClickListener) {
        val root = group.parent as View
        for (id in group.referencedIds) {
            root.findViewById<View>(id)?.setOnClickListener(listener)
        }
    }
}
