package app.productattribute

/**
 * How a list shows its product cards: two display switches and the cards' picture edge, written
 * "Width:Height".
 */
data class ProductCardAttribute(
    val lock: Boolean,
    val name: Boolean,
    val salePageConfig: String,
)
