package app.cart.store

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The checkout types the member picked in the stored cart, sent along when the cart is fetched
 * again so the fetched cart keeps them: the pay type's statistics type and the shipping profile
 * type. Both are empty while no cart is stored or nothing is picked.
 */
class LoadingDialog(context: Context) {

    private val cartData: JsonObject? = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        .getString(KEY_CART, null)
        ?.let { runCatching { JsonParser().parse(it) }.getOrNull() }
        ?.takeIf { it.isJsonObject }
        ?.asJsonObject
        ?.get("Data")
        ?.takeIf { it.isJsonObject }
        ?.asJsonObject

    fun getPayType(): String = selected("SelectedCheckoutPayTypeGroup", "StatisticsTypeDef")

    fun getShippingType(): String = selected("SelectedCheckoutShippingTypeGroup", "ShippingProfileTypeDef")

    private fun selected(group: String, field: String): String {
        val selection = cartData?.get(group)?.takeIf { it.isJsonObject }?.asJsonObject ?: return ""
        val value = selection.get(field)
        return if (value == null || value.isJsonNull) "" else value.asString
    }

    private companion object {
        /** The stored cart, as the cart module keeps it (ShoppingCartLocalStore). */
        const val PREFS_NAME = "com.torlanix.shoppingcart"
        const val KEY_CART = "com.torlanix.shoppingcart.default.data"
    }
}
