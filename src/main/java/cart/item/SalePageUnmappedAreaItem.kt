/*
 * View-type-28 sale-page row that also carries a display name for the unmapped shipping area.
 */
package cart.item

import com.torlanix.data.model.shoppingcart.v4.SalePageList
import cart.CartItem

class SalePageUnmappedAreaItem(
    salePage: SalePageList,
    id: Long,
    val unMappingShippingAreaDisplayName: String,
    qty: Int,
) : CartItem(salePage, id, qty) {

    override fun getItemType(): Int {
        return 28
    }
}
