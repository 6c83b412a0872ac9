/*
 * Handles a button press on a dialog shown by the pay-ready fragment, with the action chosen by
 * the type given at construction.
 */
package payready

import android.content.DialogInterface
import android.content.Intent
import app.cms.AppConfig
import payment.PaymentServiceType
import com.torlanix.MainActivity
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment

// type 0 returns to the main activity, any other type opens the Google Pay app
class PayReadyDialogClickListener(private val fragment: PayReadyFragment, private val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val host = fragment
                val startMainActivityIntent = Intent(host.activity, MainActivity::class.java)
                // CLEAR_TOP closes any activities stacked above an existing MainActivity instead
                // of adding another copy on top, and NEW_TASK lets it start as a task root.
                startMainActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                host.startActivity(startMainActivityIntent)
            }
            else -> {
                val host = fragment
                val packageName = AppConfig.findPaymentApp(PaymentServiceType.GooglePay)?.packageName
                var googlePayIntent: Intent? = null
                try {
                    // If no payment app is configured, packageName is null and the !! throws,
                    // which the catch swallows. A null context, or a package with no launch
                    // intent, likewise leaves googlePayIntent null.
                    googlePayIntent = host.context?.packageManager?.getLaunchIntentForPackage(packageName!!)
                } catch (e: Exception) {
                    // The app could not be resolved; nothing is launched
                }
                // An activity is started only when an intent was resolved; otherwise the press has
                // no effect here.
                if (googlePayIntent != null) {
                    host.startActivity(googlePayIntent)
                }
            }
        }
    }

}
