/*
 * Wraps a product card entity as a type-0 list row with no category id.
 */
package app.list

import app.productcard.ProductCardEntity

class SalePageListItem(private val data: ProductCardEntity) : ListItem<ProductCardEntity> {

    override fun getData(): ProductCardEntity {
        return data
    }

    override fun getCategoryId(): Int? {
        return null
    }

    override fun getType(): Int {
        return 0
    }
}
