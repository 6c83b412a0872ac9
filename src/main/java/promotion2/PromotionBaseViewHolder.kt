package promotion2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the promotion list; bind shows the row's item, whose type depends on the row.
 */
abstract class PromotionBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(wrapper: Any, position: Int)
}
