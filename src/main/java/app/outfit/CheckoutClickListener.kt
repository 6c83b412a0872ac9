/*
 * Handles a button press in a dialog on the checkout and delivery fragment. It branches only on
 * the action id fixed at construction and ignores which button was pressed. Ids 0, 1 and 3 show a
 * dialog with empty text, id 2 tries to launch the Google Pay app, and any other id opens the main
 * activity.
 */
package app.outfit

import android.content.DialogInterface
import android.content.Intent
import app.cms.AppConfig
import app.nav.AppNavigator
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import payment.PaymentServiceType

class CheckoutClickListener(
    private val fragment: ShoppingCartCheckoutAndDeliveryFragment,
    private val actionId: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionId) {
            0 -> {
                fragment.showDialog("")
            }
            1 -> {
                fragment.showDialog("")
            }
            2 -> {
                // Open GooglePay
                val paymentApp = AppConfig.getPaymentService(PaymentServiceType.GooglePay)
                // If no Google Pay service is configured, the package name is null and the !!
                // below throws. A detached fragment makes requireContext throw instead. The catch
                // swallows both, so nothing opens.
                val packageName = paymentApp?.getPackageName()
                var intent: Intent? = null
                try {
                    intent = fragment.requireContext()
                        .packageManager
                        .getLaunchIntentForPackage(packageName!!)
                } catch (e: Exception) {
                    // No launch intent; nothing is opened
                }
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity.
                if (intent != null) {
                    fragment.startActivity(intent)
                }
            }
            3 -> {
                fragment.showDialog("")
            }
            else -> {
                AppNavigator.startMainActivity(fragment.activity)
            }
        }
    }
}
