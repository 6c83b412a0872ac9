package retry

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import productfilter.SnackbarActionListener

/**
 * A list row shown after a failed load; a tap on it asks [presenter] to load again.
 */
class RetryViewHolder(itemView: View, val presenter: Presenter) : RecyclerView.ViewHolder(itemView) {

    /** Loads the list again. */
    fun interface Presenter {
        fun retry()
    }

    init {
        itemView.setOnClickListener(SnackbarActionListener(holder = this))
    }
}
