/*
 * Stores cart JSON in a private SharedPreferences file and edits parsed cart JSON in place.
 * setDefaultData writes the default data string, and getDefaultDataObject reads that same key back
 * and parses it. The read therefore relies on an earlier write.
 */
package app.brivanor.registration

import android.content.Context
import android.content.SharedPreferences
import app.dispatch.AppContextHolder
import app.moduleapi.CartItem
import cartdata.ShoppingCartDataManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class ShoppingCartLocalStore {
    val preferences: SharedPreferences = AppContextHolder.appContext.getSharedPreferences("com.torlanix.shoppingcart", Context.MODE_PRIVATE)
    /**
     * Starts as LoadType.FromJson; it is a public var, so callers can change it.
     */
    var dataSource = ShoppingCartDataManager.LoadType.FromJson

    /**
     * The root must hold a Data member that is a JSON object; otherwise Gson throws here.
     */
    fun getDataFromRoot(rootJsonObject: JsonObject): JsonObject = rootJsonObject.get("Data").asJsonObject

    /**
     * Writes cartItem.qty into every element that matches on all four keys, changing the array in
     * place. A null array does nothing. An element whose PointsPayPair is JSON null counts as
     * points-pay id 0.
     */
    fun updateQtyInArray(array: JsonArray?, cartItem: CartItem) {
        if (array != null) {
            for (each in array) {
                val eachObj = each.asJsonObject
                val salePageId = eachObj.get("SalePageId").asInt
                val skuId = eachObj.get("SaleProductSKUId").asInt
                val salePageGroupSeq = eachObj.get("SalePageGroupSeq").asInt
                val pointsPayId = if (eachObj.get("PointsPayPair").isJsonNull) {
                    0
                } else {
                    eachObj.get("PointsPayPair").asJsonObject.get("PointsPayId").asInt
                }
                if (salePageId == cartItem.salePageId &&
                    skuId == cartItem.saleProductSkuId &&
                    salePageGroupSeq == cartItem.salePageGroupSeq &&
                    pointsPayId == cartItem.pointsPayId
                ) {
                    eachObj.addProperty("Qty", cartItem.qty)
                }
            }
        }
    }

    fun getDefaultDataObject(): JsonObject {
        val jsonString = preferences.getString("com.torlanix.shoppingcart.default.data", null)
        return JsonParser().parse(jsonString).asJsonObject
    }

    fun setDefaultData(s: String) {
        // commit writes synchronously, and its result is ignored.
        preferences.edit().putString("com.torlanix.shoppingcart.default.data", s).commit()
    }
}
