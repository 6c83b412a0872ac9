package app.shoppingcart.checksalepage

/**
 * Told when the user taps a promotion row of a sale page list.
 */
interface SalePageItemListener {

    fun onPromotionClick(promotionId: Int, displayType: String, isMatchCondition: Boolean)
}
