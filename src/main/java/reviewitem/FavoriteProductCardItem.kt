package reviewitem

import app.productcard.ProductCardEntity

/**
 * A row of the product page's review list showing one of the member's favourite products as a
 * small card.
 */
class FavoriteProductCardItem(@JvmField val productCard: ProductCardEntity)
