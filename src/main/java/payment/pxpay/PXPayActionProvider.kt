/*
 * Supplies an action that, given a FragmentActivity, shows one of two PXPay dialogs depending on
 * whether the configured payment app is installed; any other Context does nothing.
 */
package payment.pxpay

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.torlanix.px.PXPayNotInstallDialogFragment
import com.torlanix.px.PXPayPayTypeSelectDialogFragment
import actions.ActionProvider
import app.cms.AppConfig
import payment.PaymentServiceType
import app.util2.isPackageInstalled

class PXPayActionProvider : ActionProvider {

    override fun getAction(): (Context) -> Unit {
        return { context ->
            val activity = context as? FragmentActivity
            if (activity != null) {
                val paymentApp = AppConfig.getPaymentApp(PaymentServiceType.PXPay)
                if (activity.isPackageInstalled(paymentApp?.packageName)) {
                    // Each dialog is tagged with its own class name in the fragment manager.
                    PXPayPayTypeSelectDialogFragment()
                        .show(activity.supportFragmentManager, PXPayPayTypeSelectDialogFragment::class.java.name)

                } else {
                    PXPayNotInstallDialogFragment()
                        .show(activity.supportFragmentManager, PXPayNotInstallDialogFragment::class.java.name)
                }
            }
        }
    }

}
