package app.shoppingcart.checksalepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the promotion lists that shows one item of type [T]; rows that only show their view
 * keep the empty [bind].
 */
abstract class ItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(wrapper: T) {
    }
}
