package productitem

import app.productcard.ProductCardEntity

/**
 * A product of the hot sale ranking on the product page's second screen, the [position]-th card
 * of shop category [shopCategoryId].
 */
class HotSaleRankingItem(
    @JvmField val product: ProductCardEntity,
    @JvmField val shopCategoryId: Int,
    @JvmField val position: Int
)
