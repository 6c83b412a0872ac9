/*
 * Each field is bound by looking up its id under the given view, and any id the layout lacks gets
 * a default view created in code. Missing views go into one shared column, or onto the root for
 * the cover and progress bar. Each created view is given the id it was looked up by before it is
 * added. As a result, binding the same view a second time finds those views rather than adding
 * duplicates. Whenever any view is missing, the root must be a ViewGroup.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.IdRes2
import app.dispatch.StringRes2

/**
 * Views of the nearby store stocks popup (layout nearby_retail_store_stocks_bottom_sheet_dialog):
 * the product, the member's store, the stores list with its empty view, and the loading cover. A
 * layout without them gets them added in code.
 */
class CollectableCouponItem private constructor(
    val root: View,
    val closeBtn: ImageView,
    val productImage: ImageView,
    val productName: TextView,
    val currentStore: TextView,
    val storeClosed: TextView,
    val stockList: RecyclerView,
    val emptyView: TextView,
    val background: View,
    val progress: ProgressBar
) {

    companion object {
        @JvmStatic
        fun bind(view: View): CollectableCouponItem {
            // Lazy, so column(view) runs only when some view is missing; a complete layout is
            // never touched, and all fallbacks share the one column it returns.
            val column = lazy { column(view) }
            // Missing views are appended in the order looked up, so if all are missing the column
            // reads close button, image, name, current store, store closed, list, empty view from
            // top to bottom.
            val closeBtn = view.findViewById<ImageView>(IdRes2.nearby_stocks_close_btn)
                ?: ImageView(view.context).also { add(column.value, it, IdRes2.nearby_stocks_close_btn) }
            val productImage = view.findViewById<ImageView>(IdRes2.nearby_stocks_product_image)
                ?: ImageView(view.context).also { add(column.value, it, IdRes2.nearby_stocks_product_image) }
            val productName = view.findViewById<TextView>(IdRes2.nearby_stocks_product_name)
                ?: TextView(view.context).also { add(column.value, it, IdRes2.nearby_stocks_product_name) }
            val currentStore = view.findViewById<TextView>(IdRes2.nearby_stocks_current_store)
                ?: TextView(view.context).also { add(column.value, it, IdRes2.nearby_stocks_current_store) }
            val storeClosed = view.findViewById<TextView>(IdRes2.nearby_stocks_store_closed)
                ?: TextView(view.context).also {
                    // Created message views get their default text and start hidden, leaving it to
                    // the caller to show them.
                    it.setText(StringRes2.nearby_stocks_current_store_no_stock)
                    it.visibility = View.GONE
                    add(column.value, it, IdRes2.nearby_stocks_store_closed)
                }
            val stockList = view.findViewById<RecyclerView>(IdRes2.nearby_stocks_list)
                ?: RecyclerView(view.context).also {
                    // A RecyclerView without a layout manager lays out no items, so the created
                    // list gets a vertical LinearLayoutManager.
                    it.layoutManager = LinearLayoutManager(view.context)
                    add(column.value, it, IdRes2.nearby_stocks_list)
                }
            val emptyView = view.findViewById<TextView>(IdRes2.nearby_stocks_empty_view)
                ?: TextView(view.context).also {
                    it.setText(StringRes2.nearby_stocks_empty)
                    it.visibility = View.GONE
                    add(column.value, it, IdRes2.nearby_stocks_empty_view)
                }
            // The cover and the progress bar lie over the whole sheet, so they go on the root.
            val background = view.findViewById<View>(IdRes2.nearby_stocks_background)
                ?: View(view.context).also {
                    it.visibility = View.GONE
                    // The cast throws if the root is not a ViewGroup; this only happens when this
                    // view has to be created.
                    add(view as ViewGroup, it, IdRes2.nearby_stocks_background)
                }
            val progress = view.findViewById<ProgressBar>(IdRes2.nearby_stocks_progress)
                ?: ProgressBar(view.context).also {
                    it.visibility = View.GONE
                    add(view as ViewGroup, it, IdRes2.nearby_stocks_progress)
                }
            return CollectableCouponItem(
                view, closeBtn, productImage, productName, currentStore, storeClosed,
                stockList, emptyView, background, progress
            )
        }

        /**
         * Reuses the root's first child when it is a LinearLayout. Otherwise, including for a root
         * with no children (getChildAt returns null), it adds a new vertical column that fills the
         * root and is placed after any existing children.
         */
        private fun column(root: View): LinearLayout {
            val group = root as ViewGroup
            return (group.getChildAt(0) as? LinearLayout)
                ?: LinearLayout(root.context).apply {
                    orientation = LinearLayout.VERTICAL
                    group.addView(this, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ))
                }
        }

        /**
         * The id is set before adding so that later findViewById calls with the same id reach this
         * view.
         */
        private fun add(parent: ViewGroup, child: View, id: Int) {
            child.id = id
            parent.addView(child)
        }
    }
}
