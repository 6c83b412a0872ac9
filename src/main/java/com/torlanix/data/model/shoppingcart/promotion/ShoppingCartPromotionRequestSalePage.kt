package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData

/**
 * One cart product sent to the cart promotion API: product page, SKU and quantity.
 */
data class ShoppingCartPromotionRequestSalePage(
    @SerializedName("SalePageId") val salePageId: Long,
    @SerializedName("SaleProductSKUId") val saleProductSKUId: Long,
    @SerializedName("Qty") val qty: Int
) {
    companion object {
        /**
         * Every product of the cart's product groups, in cart order; no cart gives an empty list.
         */
        @JvmStatic
        fun from(shoppingCartData: ShoppingCartData?): List<ShoppingCartPromotionRequestSalePage> {
            return shoppingCartData?.salePageGroupList.orEmpty()
                .flatMap { it.salePageList.orEmpty() }
                .map { ShoppingCartPromotionRequestSalePage(it.salePageId.toLong(), it.saleProductSKUId.toLong(), it.qty) }
        }
    }
}
