/*
 * Cart row of view type 25 that writes quantity changes straight into the wrapped sale page.
 */
package cart.item

import com.torlanix.data.model.shoppingcart.v4.SalePageList
import cart.CartItem

class SalePageCartItem(
    salePage: SalePageList,
    id: Long,
    qty: Int,
) : CartItem(salePage, id, qty) {

    override fun updateQty(qty: Int) {
        salePage.setQty(qty)
    }

    override fun getItemType(): Int = 25
}
