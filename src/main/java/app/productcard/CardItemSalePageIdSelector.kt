/*
 * Returns a product card entity's salePageId, typed as a nullable Any.
 */
package app.productcard

object CardItemSalePageIdSelector : (ProductCardEntity) -> Any? {
    override fun invoke(p1: ProductCardEntity): Any? {
        return p1.salePageId
    }
}
