package productitem

import app.productcard.ProductCardEntity

/**
 * A recommended (nununi) product on the product page's second screen, the [position]-th card of
 * shop category [shopCategoryId].
 */
class AwooProductItem(
    @JvmField val product: ProductCardEntity,
    @JvmField val shopCategoryId: Int,
    @JvmField val position: Int
)
