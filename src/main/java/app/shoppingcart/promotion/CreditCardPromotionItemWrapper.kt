/*
 * Holds one card promotion's display title and the id reported on detail taps.
 */
package app.shoppingcart.promotion

data class CreditCardPromotionItemWrapper(
    val title: String,
    val promotionId: Int
)
