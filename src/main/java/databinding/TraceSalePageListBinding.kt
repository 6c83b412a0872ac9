package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of the favourite (trace) product list page: the list and a progress bar over it, built
 * in code. The progress bar starts hidden.
 */
class TraceSalePageListBinding private constructor(
    val root: FrameLayout,
    val recyclerView: RecyclerView,
    val progressBar: ProgressBar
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
            root.addView(recyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            root.addView(
                progressBar,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER)
            )
            if (attachToParent) {
                parent?.addView(root)
            }
            return TraceSalePageListBinding(root, recyclerView, progressBar)
        }
    }
}
