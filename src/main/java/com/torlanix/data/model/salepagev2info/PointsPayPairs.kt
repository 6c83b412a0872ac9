package com.torlanix.data.model.salepagev2info

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * A points-pay option of a product: the points and the cash price paid together.
 */
@Parcelize
data class PointsPayPairs(
    @SerializedName("PairsPoints") val pairsPoints: Int = 0,
    @SerializedName("PairsPrice") val pairsPrice: BigDecimal = BigDecimal.ZERO,
    /** The points-pay option's id, which the cart is told. */
    @SerializedName("PointsPayId") val pointsPayId: Int = 0
) : Parcelable
