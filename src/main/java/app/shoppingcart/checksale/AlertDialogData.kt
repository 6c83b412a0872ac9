package app.shoppingcart.checksale

/** The cart's next-step alert: its message and its two buttons. */
data class AlertDialogData(
    val message: String,
    val negativeButton: AlertButtonData,
    val positiveButton: AlertButtonData,
) {
    /** A button of the alert: its text, what it does (null: it only closes), and the path a Redirect opens. */
    data class AlertButtonData(
        val text: String,
        val action: CheckSaleAction?,
        val actionData: String?,
    )
}
