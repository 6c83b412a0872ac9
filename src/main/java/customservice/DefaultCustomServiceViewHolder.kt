/*
 * Row holder for view type 0; it attaches a ViewClickListener to its whole item view as soon as it
 * is created.
 */
package customservice

import android.view.View
import listener.ViewClickListener

class DefaultCustomServiceViewHolder(itemView: View) : CustomServiceBaseViewHolder(itemView) {
    companion object {
        const val viewType = 0
    }

    init {
        itemView.setOnClickListener(ViewClickListener(itemView, 1))
    }
}
