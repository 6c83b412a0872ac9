package cartheader

import app.util2.CartItemData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData

/**
 * The cart list's closing row: the cart's totals and discounts, read from [shoppingCartData].
 */
class BoardAndNununiCombiner(
    val shoppingCartData: ShoppingCartData,
    private val marginPx: Int,
) : CartItemData {

    override fun getViewType(): Int = VIEW_TYPE

    override fun getMarginPx(): Int = marginPx

    companion object {
        const val VIEW_TYPE = 13
    }
}
