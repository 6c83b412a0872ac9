package cartheader

import app.util2.CartItemData
import com.torlanix.data.model.shoppingcart.v4.SalePageList

/**
 * The row of a gift e-coupon sale page that cannot be checked out with the selected shipping
 * ([shippingName]); it tells the member so instead of showing a quantity.
 */
class GiftECouponNoticeItem(
    val salePageItem: SalePageList,
    val shippingName: String,
    private val marginPx: Int,
) : CartItemData {

    override fun getViewType(): Int = VIEW_TYPE

    override fun getMarginPx(): Int = marginPx

    companion object {
        const val VIEW_TYPE = 8
    }
}
