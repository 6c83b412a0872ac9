package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The cart's loyalty point offer: how it is shown, the points-to-money ratio, whether the member
 * uses points, the discount and points involved, and its texts.
 */
data class LoyaltyPoint(
    @SerializedName("DisplayType") val displayType: String?,
    @SerializedName("LoyaltyPointConvertRatio") val loyaltyPointConvertRatio: ConvertRatio?,
    @SerializedName("IsUsing") val isUsing: Boolean?,
    @SerializedName("DiscountPrice") val discountPrice: BigDecimal?,
    @SerializedName("TotalBalancePoint") val totalBalancePoint: BigDecimal?,
    @SerializedName("TotalPointsPay") val totalPointsPay: TotalPointsPay?,
    @SerializedName("Prompt") val prompt: String?,
    @SerializedName("RuleDescription") val ruleDescription: String?,
    @SerializedName("Description") val description: String?,
    @SerializedName("CheckoutDiscountPrice") val checkoutDiscountPrice: BigDecimal?,
    @SerializedName("CheckoutPoints") val checkoutPoints: BigDecimal?
) {

    /** How many points are worth how many dollars. */
    data class ConvertRatio(
        @SerializedName("Points") val points: BigDecimal?,
        @SerializedName("Dollars") val dollars: BigDecimal?
    )

    /** The points paid over the whole cart. */
    data class TotalPointsPay(
        @SerializedName("TotalPoints") val totalPoints: BigDecimal?
    )
}
