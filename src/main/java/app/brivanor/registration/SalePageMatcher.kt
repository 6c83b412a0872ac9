/*
 * Tests whether a sale-page JSON object and a given CartItem match on page id, SKU id, group
 * sequence and points-pay id.
 */
package app.brivanor.registration

import app.moduleapi.CartItem
import com.google.gson.JsonElement

class SalePageMatcher(private val cartItem: CartItem) : (JsonElement) -> Boolean {
    override fun invoke(p1: JsonElement) : Boolean {
        val p1Obj = p1.asJsonObject
        val salePageId = p1Obj.get("SalePageId").asInt
        val skuId = p1Obj.get("SaleProductSKUId").asInt
        val salePageGroupSeq = p1Obj.get("SalePageGroupSeq").asInt
        // A JSON-null PointsPayPair is read as id 0, so it matches a cart item whose pointsPayId
        // is 0.
        val pointsPayId = if (p1Obj.get("PointsPayPair").isJsonNull) {
            0
        } else {
            p1Obj.get("PointsPayPair").asJsonObject.get("PointsPayId").asInt
        }
        return salePageId == cartItem.salePageId &&
            skuId == cartItem.saleProductSkuId &&
            salePageGroupSeq == cartItem.salePageGroupSeq &&
            pointsPayId == cartItem.pointsPayId
    }
}
