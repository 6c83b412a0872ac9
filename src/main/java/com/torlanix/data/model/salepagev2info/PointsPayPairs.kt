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
    /** The SKU option the pair is for, as its option text; null when it is for every SKU. */
    @SerializedName("PropertyNameSet") val propertyNameSet: String? = null
) : Parcelable
