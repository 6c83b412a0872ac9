package productfilter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import productwrapper.ProductWrapper

/**
 * A row of the product filter list, showing the [ProductWrapper] it is bound to.
 */
abstract class ProductFilterBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** Shows [wrapper]. */
    abstract fun bind(wrapper: ProductWrapper)
}
