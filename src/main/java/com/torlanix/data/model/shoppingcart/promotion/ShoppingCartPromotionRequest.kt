package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName

/**
 * Body of the cart promotion API: the shop, the cart's products and the chosen shipping area.
 */
data class ShoppingCartPromotionRequest(
    @SerializedName("ShopId") val shopId: Long,
    @SerializedName("SalePageList") val salePageList: List<ShoppingCartPromotionRequestSalePage>,
    @SerializedName("ShippingAreaId") val shippingAreaId: Long
)
