package cart

/**
 * How a promotion page was opened: from the shopping cart ([isShoppingCart]) or from the shop.
 */
class CartConfig(val isShoppingCart: Boolean)
