package addtocart

import android.content.Context
import android.widget.Toast
import app.dispatch.StringRes2
import app.productcard.SalePageResult

/**
 * Tells the member how putting a sale page in the cart went.
 */
class AddToCartResultHandler {

    fun handle(context: Context, result: SalePageResult) {
        val message = when (result) {
            is SalePageResult.SalePageSuccess -> context.getString(StringRes2.add_cart_success)
            is SalePageResult.SalePageFailure -> result.message
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
