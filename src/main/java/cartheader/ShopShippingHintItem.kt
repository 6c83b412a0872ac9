package cartheader

import app.util2.CartItemData

/** A row of the cart telling the member one of the shop's shipping hints ([hint]). */
class ShopShippingHintItem(
    val hint: String,
    private val marginPx: Int,
) : CartItemData {

    override fun getViewType(): Int = VIEW_TYPE

    override fun getMarginPx(): Int = marginPx

    companion object {
        const val VIEW_TYPE = 16
    }
}
