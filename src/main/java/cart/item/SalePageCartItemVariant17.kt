/*
 * Sale-page cart row whose only behavior of its own is reporting view type 17.
 */
package cart.item

import com.torlanix.data.model.shoppingcart.v4.SalePageList
import cart.CartItem

class SalePageCartItemVariant17(
    salePage: SalePageList,
    id: Long,
    qty: Int,
) : CartItem(salePage, id, qty) {

    override fun getItemType(): Int {
        return 17
    }
}
