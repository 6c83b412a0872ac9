package checksale

import app.api3.ApiResultCode
import cart.CartItem
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import qty.UpdateQtyCallback

/**
 * Answer of a change of a cart row's option (points pay or not): on success the presenter takes
 * the changed row and recalculates the cart; otherwise the row is put back and the server's
 * message shown. [source] tells the two requests apart: 0 the row's own update, 1 an add made
 * from the sale page's info.
 */
class QtyChangeResultCallback(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val cartItem: CartItem,
    private val itemPosition: Int,
    val source: Int,
) : UpdateQtyCallback {

    override fun onError() {
        fragment.resetSelection()
        fragment.notifyItemChangedAt(cartItem.getViewType(), itemPosition)
    }

    override fun onResult(returnCode: ReturnCode) {
        if (ApiResultCode.API0001.name == returnCode.ReturnCode) {
            fragment.presenter.notifyItemAdded(cartItem, cartItem.getViewType())
        } else {
            fragment.resetSelection()
            fragment.notifyItemChangedAt(cartItem.getViewType(), itemPosition)
            fragment.showDialog(returnCode.Message ?: "")
        }
    }
}
