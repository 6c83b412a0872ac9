/*
 * Holds one points-pay option: its id, value, point cost and two prices.
 */
package productsku.ui

import java.math.BigDecimal

data class PointsPayProperty(
    val PointsPayId: Int,
    val PointsPayValue: String,
    val Points: Int,
    val PairsPrice: BigDecimal,
    val RawPrice: BigDecimal,
)
