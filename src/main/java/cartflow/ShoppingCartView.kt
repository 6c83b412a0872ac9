package cartflow

/** The shopping cart activity as its pages see it: the page changes they ask of it. */
interface ShoppingCartView {
    /** Fetches the cart again. */
    fun loadShoppingCart()

    /** Checks the picked retail store on the next resume. */
    fun markStoreCheckPending()

    /** Loads the cart and its shipping types, then shows the cart page. */
    fun refreshCart()

    /** Goes back to the preview page (the list of carts). */
    fun showPreviewFragment()

    /** Shows the cart page in its no-space form; [flags] are the page's flags. */
    fun showCheckSalePageNoSpace(flags: String)

    /** Loads the cart again after an error; [flags] are the page's flags. */
    fun reloadAfterError(flags: String)
}
