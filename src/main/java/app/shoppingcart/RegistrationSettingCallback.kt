package app.shoppingcart

import app.cart.RegistrationSettingListener
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity

/**
 * The shopping cart's answer to the member registration check: the runner shows the registration
 * dialog over [activity] when the member's settings are incomplete.
 */
class RegistrationSettingCallback(@JvmField val activity: ShoppingCartActivity) : RegistrationSettingListener {

    /** The member's settings could not be read; the cart goes on without asking for them. */
    fun onFailed() {
    }
}
