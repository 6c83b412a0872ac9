package ixrorix

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row of the IxroRix block whose "view more" button asks [listener] to open the full list.
 */
class IxroRixViewHolder(itemView: View, val listener: ViewMoreListener) : RecyclerView.ViewHolder(itemView) {

    /** Told when "view more" is tapped. */
    fun interface ViewMoreListener {
        fun onViewMoreClick()
    }

    init {
        itemView.setOnClickListener { listener.onViewMoreClick() }
    }
}
