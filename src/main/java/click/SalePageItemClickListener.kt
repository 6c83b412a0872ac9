package click

import android.view.View
import cart.CartItem
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.SalePageItemView

/**
 * A tap on a cart line's [command] (0 remove, 1 minus, 2 the line itself, 3 plus): hands [item]
 * to the listener the line [view] was bound with.
 */
class SalePageItemClickListener(
    private val view: SalePageItemView,
    private val item: CartItem,
    private val command: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = view.mListener
        when (command) {
            0 -> listener.onDeleteCheckBtn(item)
            1 -> listener.onItemSelect(item)
            2 -> listener.onActionBtn(item)
            3 -> listener.onRemoveSaleItem(item)
        }
    }
}
