package skuhelper

import java.math.BigDecimal

/**
 * One way to buy a points-pay product: [pointsPayId] is the points-pay option the cart is told
 * (0: none), the [title] shown (points plus price), the [point]s and cash [price] paid, and the
 * product's usual [salePagePrice].
 */
class PointsPayItem(
    val pointsPayId: Int,
    val title: String,
    val point: Int,
    val price: BigDecimal,
    val salePagePrice: BigDecimal
)
