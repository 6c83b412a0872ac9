/*
 * Predicate that selects a card whose shopping-cart button is visible.
 */
package app.productcard

object SalePageSelector : (ProductCardEntity) -> Boolean {
    override fun invoke(entity: ProductCardEntity) = entity.isShoppingCartButtonVisible
}
