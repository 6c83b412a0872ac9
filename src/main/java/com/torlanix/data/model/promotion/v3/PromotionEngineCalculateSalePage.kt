package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * A cart product counted toward a promotion-engine promotion: product page, quantity and SKU, with
 * the product's title, the SKU's name and price that the promotion's basket shows; the most that
 * can be bought is filled in later from the selling quantities.
 */
@Parcelize
data class PromotionEngineCalculateSalePage(
    @SerializedName("SalePageId") val salePageId: Long = 0L,
    @SerializedName("Qty") val qty: Int = 0,
    @SerializedName("SaleProductSKUId") val saleProductSKUId: Long = 0L
) : Parcelable {
    @IgnoredOnParcel private var maxQty: Int = 0

    @IgnoredOnParcel @SerializedName("Title") var title: String = ""

    @IgnoredOnParcel @SerializedName("SkuPropertyName") var skuPropertyName: String = ""

    @IgnoredOnParcel @SerializedName("Price") var price: BigDecimal = BigDecimal.ZERO

    fun getMaxQty(): Int = maxQty

    fun setMaxQty(maxQty: Int) {
        this.maxQty = maxQty
    }

    /** The SKU id, as the fourth field of the cart's basket entry (salePageId, qty, maxQty, skuId). */
    operator fun component4(): Long = saleProductSKUId
}
