package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of the favourite (trace) product list page: the list, a progress bar over it and the
 * message shown when the list is emptied, built in code. The progress bar and message start hidden.
 */
class TraceSalePageListBinding private constructor(
    val root: FrameLayout,
    val recyclerView: RecyclerView,
    val progressBar: ProgressBar,
    val emptyView: TextView
) {

    companion object {
        /**
         * Builds the page; it is added to [parent] only when [attachToParent] is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TraceSalePageListBinding {
            val context = inflater.context
            val root = FrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            val recyclerView = RecyclerView(context)
            val progressBar = ProgressBar(context).apply { visibility = View.GONE }
            val emptyView = TextView(context).apply {
                setText(res.R.string.trace_salepage_list_empty)
                visibility = View.GONE
            }
            root.addView(recyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            root.addView(
                progressBar,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER)
            )
            root.addView(
                emptyView,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER)
            )
            if (attachToParent) {
                parent?.addView(root)
            }
            return TraceSalePageListBinding(root, recyclerView, progressBar, emptyView)
        }
    }
}
