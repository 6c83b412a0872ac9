package cartwrapper

import app.util2.CartItemData
import com.torlanix.data.model.shoppingcart.v4.SalePageList

/**
 * A cart row of a gift e-coupon sale page ([salePageItem]); it is picked, not given a quantity.
 */
class SalePageItemWrapper(
    val salePageItem: SalePageList,
    private val marginPx: Int,
) : CartItemData {

    override fun getViewType(): Int = VIEW_TYPE

    override fun getMarginPx(): Int = marginPx

    companion object {
        const val VIEW_TYPE = 12
    }
}
