/*
 * Matches a JSON object to a cart item by SaleProductSKUId only, compared as Long values.
 */
package app.brivanor.registration

import app.moduleapi.CartItem
import com.google.gson.JsonElement

class SkuIdMatcher(private val cartItem: CartItem) : (JsonElement) -> Boolean {
    override fun invoke(p1: JsonElement): Boolean {
        return p1.asJsonObject.get("SaleProductSKUId").asLong == cartItem.saleProductSkuId.toLong()
    }
}
