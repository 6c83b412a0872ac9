package dorbelix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.favorite.model.FavoriteItem

/**
 * A favourites row's tap: [kind] 0 is the row (opens the product), 1 its remove button. The
 * position is read at tap time, so earlier removals are taken into account.
 */
class SalePageClickListener(
    private val holder: SalePageViewHolder,
    private val item: FavoriteItem,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        if (kind == 0) {
            holder.listener.onProductClick(item, position)
        } else {
            holder.listener.onRemoveButtonClick(item, position)
        }
    }
}
