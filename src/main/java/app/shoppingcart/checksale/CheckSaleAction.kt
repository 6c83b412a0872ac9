package app.shoppingcart.checksale

/** What a button of the cart's next-step alert does, as the server's button type names it. */
enum class CheckSaleAction {
    /** Goes on to checkout. */
    GoToNext,

    /** Opens the page whose path the button carries. */
    Redirect;

    companion object {
        /** The action named [type] (case ignored), or null for a button that only closes the alert. */
        fun fromType(type: String?): CheckSaleAction? =
            values().firstOrNull { it.name.equals(type, ignoreCase = true) }
    }
}
