package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A cart product counted toward a promotion-engine promotion: product page, quantity and SKU, with
 * the product's title, the SKU's name and price that the promotion's basket shows; the most that
 * can be bought is filled in later from the selling quantities.
 */
data class PromotionEngineCalculateSalePage(
    @SerializedName("SalePageId") val salePageId: Long = 0L,
    @SerializedName("Qty") val qty: Int = 0,
    @SerializedName("SaleProductSKUId") val saleProductSKUId: Long = 0L
) {
    private var maxQty: Int = 0

    @SerializedName("Title") var title: String = ""

    @SerializedName("SkuPropertyName") var skuPropertyName: String = ""

    @SerializedName("Price") var price: BigDecimal = BigDecimal.ZERO

    fun getMaxQty(): Int = maxQty

    fun setMaxQty(maxQty: Int) {
        this.maxQty = maxQty
    }

    /** The SKU id, as the fourth field of the cart's basket entry (salePageId, qty, maxQty, skuId). */
    operator fun component4(): Long = saleProductSKUId
}
