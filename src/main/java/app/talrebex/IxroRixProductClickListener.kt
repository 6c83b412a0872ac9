package app.talrebex

import app.productcard.ProductCardEntity

/**
 * Receives a tap on a product card shown under a staff board work.
 */
interface IxroRixProductClickListener {
    fun onProductClick(productCardEntity: ProductCardEntity)

    /** A tap on a product card view, whose product may not be bound yet: then nothing happens. */
    fun onItemClick(productCardEntity: ProductCardEntity?) {
        if (productCardEntity != null) onProductClick(productCardEntity)
    }
}
