package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Views of one step row in the order reminder's progress list: the step's time and status on one
 * line, its message below, and the arrow down to the next step. The row is built in code.
 */
class TradesOrderProgressItemBinding private constructor(
    val root: LinearLayout,
    val time: TextView,
    val status: TextView,
    val message: TextView,
    val arrow: ImageView
) {

    companion object {
        /**
         * Builds a new row; it is added to [parent] only when [attachToParent] is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TradesOrderProgressItemBinding {
            val context = inflater.context
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val header = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            val time = TextView(context)
            val status = TextView(context).apply {
                val padding = (8 * context.resources.displayMetrics.density).toInt()
                setPadding(padding, 0, 0, 0)
            }
            header.addView(time, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            header.addView(status, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            val message = TextView(context)
            val arrow = ImageView(context).apply { setImageResource(android.R.drawable.arrow_down_float) }
            root.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            root.addView(message, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            root.addView(arrow, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            if (attachToParent) {
                parent?.addView(root)
            }
            return TradesOrderProgressItemBinding(root, time, status, message, arrow)
        }
    }
}
