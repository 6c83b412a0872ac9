/*
 * Builds the delivery store list popup in code rather than from a layout file, and returns its
 * views as one binding. The root is a vertical column holding three things in order: a header row
 * with the address and close icon, a hidden progress bar, and the store list below them. Callers
 * reach each view through the binding's fields.
 */
package o5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.IdRes2

/**
 * Views of the delivery store list popup, built in code: the delivery address with the close
 * icon, a progress bar, and the store list.
 */
class RetailStoreListBinding private constructor(
    val root: LinearLayout,
    val deliveryAddress: TextView,
    val closeIcon: ImageView,
    val progressBar: ProgressBar,
    val storeList: RecyclerView
) {

    companion object {
        /** Builds the views; [attachToParent] adds the root to [parent]. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RetailStoreListBinding {
            val context = inflater.context
            val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val header = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            val deliveryAddress = TextView(context).apply { id = IdRes2.retail_store_list_delivery_address }
            val closeIcon = ImageView(context).apply { id = IdRes2.retail_store_list_close_icon }
            // Width 0 with weight 1 gives the address all the width the close icon leaves, so a
            // long address wraps instead of pushing the icon off the row.
            header.addView(deliveryAddress, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            header.addView(closeIcon, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            val progressBar = ProgressBar(context).apply {
                id = IdRes2.retail_store_list_progress
                // GONE takes no room, so the list sits right under the header until the progress
                // bar is shown.
                visibility = View.GONE
            }
            val storeList = RecyclerView(context).apply { id = IdRes2.retail_store_list_recyclerview }
            root.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            root.addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Height 0 with weight 1 gives the list whatever height the header and progress bar
            // leave in the column.
            root.addView(storeList, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            // With attachToParent false or no parent, the root comes back unattached and the
            // caller must add it; parent is used nowhere else.
            if (attachToParent && parent != null) {
                parent.addView(root)
            }
            return RetailStoreListBinding(root, deliveryAddress, closeIcon, progressBar, storeList)
        }
    }
}
