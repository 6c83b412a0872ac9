package carterror

/** The host of a shopping cart page: told of cart and payment errors so it can close or retry. */
interface OnShoppingCartErrorListener {
    /** A cart or payment request failed. */
    fun onError()

    /** The payment page reached an error [url]. */
    fun onErrorUrl(url: String)

    /** A message for the user, or null. */
    fun onMessage(message: String?)

    /** The user asked to try again. */
    fun onRetry()
}
