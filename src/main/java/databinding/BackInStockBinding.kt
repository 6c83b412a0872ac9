package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.views.TorlanixEmptyView

/**
 * Views of the back-in-stock list page: the list, its empty view and a progress bar over them,
 * built in code. The empty view and the progress bar start hidden.
 */
class BackInStockBinding private constructor(
    val root: FrameLayout,
    val recyclerView: RecyclerView,
    val emptyView: TorlanixEmptyView,
    val progressBar: ProgressBar
) {

    /** The progress bar, under the name the list observer uses. */
    val progress: ProgressBar
        get() = progressBar

    companion object {
        /**
         * Builds the page; it is added to [parent] only when [attachToParent] is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BackInStockBinding {
            val context = inflater.context
            val root = FrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            val recyclerView = RecyclerView(context)
            val emptyView = TorlanixEmptyView(context, null).apply { visibility = View.GONE }
            val progressBar = ProgressBar(context).apply { visibility = View.GONE }
            root.addView(recyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            root.addView(emptyView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            root.addView(
                progressBar,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER)
            )
            if (attachToParent) {
                parent?.addView(root)
            }
            return BackInStockBinding(root, recyclerView, emptyView, progressBar)
        }
    }
}
