package app.cms.data

import android.content.DialogInterface
import app.outfit.CheckoutPresenter
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/**
 * The OK button of the dialog that shows a recalculated cart's message: the checkout page then
 * shows that [cart].
 */
class ShoppingCartConfirmListener(
    private val presenter: CheckoutPresenter,
    private val cart: ShoppingCartV4,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        presenter.showShoppingCart(cart)
    }
}
