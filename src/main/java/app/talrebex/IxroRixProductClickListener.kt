package app.talrebex

import app.productcard.ProductCardEntity

/**
 * Receives a tap on a product card shown under a staff board work.
 */
interface IxroRixProductClickListener {
    fun onProductClick(productCardEntity: ProductCardEntity)
}
