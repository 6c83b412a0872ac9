/*
 * View-type-7 sale-page row that also carries the unmapped shipping type as a string.
 */
package cart.item

import com.torlanix.data.model.shoppingcart.v4.SalePageList
import cart.CartItem

class SalePageUnmappedShippingItem(
    salePage: SalePageList,
    id: Long,
    val unMappingShippingType: String,
    qty: Int,
) : CartItem(salePage, id, qty) {

    override fun getItemType(): Int {
        return 7
    }
}
