package reviewitem

import app.productcard.ProductCardEntity

/**
 * A row of the product page's review list showing a related sale page as a small card.
 */
class SalePageCardItem(@JvmField val salePage: ProductCardEntity)
