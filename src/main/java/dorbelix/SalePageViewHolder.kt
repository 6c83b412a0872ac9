package dorbelix

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.IdRes2
import app.favorite.model.FavoriteItem
import com.torlanix.ui.AddShoppingCartButton

/**
 * One row of the favourites (trace) list: the sale page's picture, title, price and original
 * price, its add-to-cart button and its remove button ([cartButton]). [foregroundView] is the part
 * that slides on a swipe. The row's taps and its add-to-cart progress go to [listener].
 */
class SalePageViewHolder(itemView: View, val listener: Listener) : RecyclerView.ViewHolder(itemView) {

    /** What the list does with a row's taps and its add-to-cart progress. */
    interface Listener {
        fun onShowProgress()
        fun onHideProgress()
        fun onDismiss()
        fun onProductClick(favoriteItem: FavoriteItem?, position: Int)
        fun onRemoveButtonClick(favoriteItem: FavoriteItem, position: Int)
    }

    val foregroundView: View = itemView.findViewById(IdRes2.trace_salepage_list_item_foreground)
    val image: ImageView = itemView.findViewById(IdRes2.trace_salepage_list_item_image)
    val title: TextView = itemView.findViewById(IdRes2.trace_salepage_list_item_title)
    val priceView: TextView = itemView.findViewById(IdRes2.trace_salepage_list_item_price)
    val originalPriceView: TextView = itemView.findViewById(IdRes2.trace_salepage_list_item_original_price)
    val addToCartView: AddShoppingCartButton = itemView.findViewById(IdRes2.trace_salepage_list_item_add_to_cart)
    val cartButton: View = itemView.findViewById(IdRes2.trace_salepage_list_item_remove)
}
