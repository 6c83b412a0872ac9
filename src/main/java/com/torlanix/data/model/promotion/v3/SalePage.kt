package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A product of a promotion-engine promotion's product list: id, title, picture, prices, ranking and
 * stock state.
 */
data class SalePage(
    @SerializedName("SalePageId") val salePageId: Long = 0L,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("SalePageImageUrl") val salePageImageUrl: String? = null,
    @SerializedName("Price") val price: BigDecimal? = null,
    @SerializedName("SuggestPrice") val suggestPrice: BigDecimal? = null,
    @SerializedName("Rank") val rank: Int = 0,
    @SerializedName("IsSoldOut") val isSoldOut: Boolean = false,
    @SerializedName("SoldOutActionType") val soldOutActionType: String = ""
)
