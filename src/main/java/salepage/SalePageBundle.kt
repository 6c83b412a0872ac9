package salepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher

/**
 * A cart row of sale pages whose promotions exclude each other; a tap on it explains that in a
 * dialog.
 */
class SalePageBundle(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener(ClickDispatcher(this))
    }

    companion object {
        /** Key constant of the bundle row, read (static) by the cart dialog's dismiss action. */
        const val salePageKey = 0
    }
}
