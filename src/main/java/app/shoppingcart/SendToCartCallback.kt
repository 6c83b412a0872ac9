package app.shoppingcart

import android.view.View
import app.cart.SendToCartListener
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import toast.ToastUtils

/**
 * The shopping cart's answer to a cart code sent to it: on success the runner refreshes
 * [activity]'s cart; a refused code shows why, and the cart's first page opens as it is.
 */
class SendToCartCallback(@JvmField val activity: ShoppingCartActivity) : SendToCartListener {

    fun showErrorMessage(message: String?) {
        ToastUtils.showShort(activity, message)
        activity.progressBar.visibility = View.GONE
        activity.showInitialFragment()
    }
}
