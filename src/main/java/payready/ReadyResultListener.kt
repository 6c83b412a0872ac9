/*
 * Reacts to the payment flow becoming ready or failing to. On ready it posts a PayReadyRunnable to
 * the UI thread with no payment data and the flow's payment type, which registers the observers
 * and requests payment. On failure it logs and hands the page script an empty prime result.
 */
package payready

import app.checkout.PaymentFlow
import app.cms.AppConfig
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment

class ReadyResultListener(private val fragment: PayReadyFragment) : PaymentFlow.StatisticsListener {

    override fun onReady() {
        val key = fragment.paymentFlow?.getPaymentType()
        fragment.activity?.runOnUiThread(
            PayReadyRunnable(
                fragment,
                null,
                key
            )
        )
    }

    override fun onReadyFailure(msg: String) {
        AppConfig.log("onReadyFailure $msg")
        fragment.activity?.runOnUiThread {
            fragment.webView?.evaluateJavascript("javascript:handleAppGetPrimeResult('')", null)
        }
    }
}
