/*
 * Binds the status section's title and address views by looking each one up by id in the given
 * view. A missing view is created and added, so the binding always holds both.
 */
package o5

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.dispatch.IdRes2

/**
 * Views of the retail store status section (layout retail_store_status_section_view): the
 * "deliver to" title and the delivery address. A layout without them gets them added in code.
 */
class RetailStoreStatusBinding private constructor(
    val root: View,
    val deliveryToTitle: TextView,
    val deliveryAddress: TextView
) {

    companion object {
        @JvmStatic
        fun bind(view: View): RetailStoreStatusBinding {
            val title = view.findViewById<TextView>(IdRes2.retail_store_status_delivery_to_title) ?: addText(view, IdRes2.retail_store_status_delivery_to_title)
            val address = view.findViewById<TextView>(IdRes2.retail_store_status_delivery_address) ?: addText(view, IdRes2.retail_store_status_delivery_address)
            return RetailStoreStatusBinding(view, title, address)
        }

        /**
         * Runs only when the id is missing. The new TextView takes that id, so a later bind of the
         * same view finds it rather than adding another.
         */
        private fun addText(root: View, id: Int): TextView {
            val group = root as ViewGroup
            // The column is the root's first child when that child is a LinearLayout; otherwise a
            // new vertical column is appended. The root must be a ViewGroup, or the cast throws.
            val column = (group.getChildAt(0) as? LinearLayout)
                ?: LinearLayout(root.context).apply {
                    orientation = LinearLayout.VERTICAL
                    group.addView(this)
                }
            return TextView(root.context).apply {
                this.id = id
                column.addView(this)
            }
        }
    }
}
