/*
 * Returns a product card entity's brandName, typed as a nullable Any.
 */
package app.productcard

object CardItemBrandNameSelector : (ProductCardEntity) -> Any?{
    override fun invoke(p1: ProductCardEntity): Any? {
        return p1.brandName
    }
}
