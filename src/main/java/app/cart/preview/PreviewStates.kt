package app.cart.preview

/** Tells the preview page that the member has no cart to show. */
class EmptyStateState

/** Tells the preview page that a preview type was picked, so the cart opens. */
class ShoppingCartPreviewState

/** Tells the preview page that the retail store cart was picked while no store is set. */
class RetailErrorState
