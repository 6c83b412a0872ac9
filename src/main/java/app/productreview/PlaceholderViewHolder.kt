/*
 * Holds a view that bind leaves unchanged, whatever item it gets.
 */
package app.productreview

import android.view.View
import viewholder.BaseViewHolder

class PlaceholderViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(item: Any?, position: Int) {
    }
}
