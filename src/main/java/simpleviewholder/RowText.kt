package simpleviewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * The text view a simple row writes into: the row itself, its first text view, or, when the row's
 * layout has none, a new one added to the row.
 */
internal fun rowTextView(itemView: View): TextView {
    if (itemView is TextView) return itemView
    findTextView(itemView)?.let { return it }
    val group = itemView as ViewGroup
    return TextView(itemView.context).also {
        group.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}

private fun findTextView(view: View): TextView? {
    if (view is TextView) return view
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            findTextView(view.getChildAt(i))?.let { return it }
        }
    }
    return null
}
