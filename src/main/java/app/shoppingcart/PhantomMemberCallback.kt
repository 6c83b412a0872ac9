package app.shoppingcart

import app.cart.PhantomMemberListener
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import toast.ToastUtils

/**
 * The shopping cart's answer to the phantom-member check made on each resume: a member who has not
 * finished registering is told so with the server's [onResult] message.
 */
class PhantomMemberCallback(@JvmField val activity: ShoppingCartActivity) : PhantomMemberListener {

    fun onResult(message: String?, isPhantomMember: Boolean, isError: Boolean) {
        if (isPhantomMember && !isError && !message.isNullOrEmpty()) {
            ToastUtils.showShort(activity, message)
        }
    }
}
