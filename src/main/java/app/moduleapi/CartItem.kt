package app.moduleapi

/**
 * One line of the stored shopping cart, by the four keys that tell cart entries apart (sale page,
 * SKU, sale page group and points-pay id) and its quantity.
 */
data class CartItem(
    val salePageId: Int,
    val saleProductSkuId: Int,
    val salePageGroupSeq: Int,
    val pointsPayId: Int,
    val qty: Int,
)
