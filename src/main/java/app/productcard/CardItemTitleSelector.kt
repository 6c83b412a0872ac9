/*
 * Returns a product card entity's title, typed as a nullable Any.
 */
package app.productcard

object CardItemTitleSelector : (ProductCardEntity) -> Any? {
    override fun invoke(p1: ProductCardEntity): Any? {
        return p1.title
    }
}
