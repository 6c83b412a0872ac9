package skuhelper

import java.math.BigDecimal

/**
 * One way to buy a points-pay product: the SKU it is for ([propertyNameSet]), the [title] shown
 * (points plus price), the [point]s and cash [price] paid, and the product's usual [salePagePrice];
 * [pointsPayId] is the points-pay option the cart is told (0: none).
 */
class PointsPayItem(
    val propertyNameSet: String?,
    val title: String,
    val point: Int,
    val price: BigDecimal,
    val salePagePrice: BigDecimal,
    val pointsPayId: Int = 0
)
