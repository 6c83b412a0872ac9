package promotion

/**
 * Set on a promotion product row to hear its add-to-cart button and row taps.
 */
interface AddShoppingCartListener
