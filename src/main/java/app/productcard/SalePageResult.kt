package app.productcard

/**
 * What adding a sale page to the cart gave: success, or failure with the server's message.
 */
sealed class SalePageResult {
    data class SalePageSuccess(val salePageId: Int) : SalePageResult()
    data class SalePageFailure(val salePageId: Int, val message: String) : SalePageResult()
}
