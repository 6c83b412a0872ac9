package app.brivanor.registration

import app.moduleapi.CartItem
import app.util.ListUtils
import com.google.gson.JsonElement

class SalePageListEmptyCheck(private val cart: ShoppingCartLocalStore, private val cartItem: CartItem) : (JsonElement) -> Boolean {
    override fun invoke(p1: JsonElement): Boolean {
        // Removes this cart item's entries from SalePageList in place, then reports whether the
        // list ended up empty.
        val salePageArray = p1.asJsonObject.getAsJsonArray("SalePageList")
        if (salePageArray != null) {
            ListUtils.removeMatching(salePageArray, SalePageMatcher(cartItem))
        }
        // If SalePageList is missing, salePageArray is null here and the list counts as empty.
        return salePageArray == null || salePageArray.size() == 0
    }
}
