package app.shoppingcart

import android.content.DialogInterface
import app.router4.openBrivaNorSetting
import routing.AppRouter

/**
 * The confirm button of the cart's registration setting dialog: opens the member's registration
 * setting page over the cart.
 */
class RegistrationSettingDialogListener(@JvmField val callback: RegistrationSettingCallback) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        AppRouter.openBrivaNorSetting().navigate(callback.activity)
    }
}
