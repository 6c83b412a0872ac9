package app.util2

import android.view.View
import androidx.constraintlayout.widget.Group

/**
 * Helpers for ConstraintLayout groups.
 */
object ViewGroupUtils {

    /** Sets [listener] (or clears it, when null) on every view the [group] refers to. */
    @JvmStatic
    fun setGroupClickListener(group: Group, listener: View.OnClickListener?) {
        val parent = group.parent as? View ?: return
        for (id in group.referencedIds) {
            parent.findViewById<View>(id)?.setOnClickListener(listener)
        }
    }
}
