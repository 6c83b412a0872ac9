package app.shoppingcart.checksale

/** What a button of the cart's next-step alert does, as the server's button type names it. */
enum class CheckSaleAction {
    /** Goes on to checkout. */
    GoToNext,

    /** Opens the page whose path the button carries. */
    Redirect,

    /** Only closes the alert; also any type the app does not know. */
    Close;

    companion object {
        /** The action named [type] (case ignored), or Close. */
        fun fromType(type: String?): CheckSaleAction =
            values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: Close
    }
}
