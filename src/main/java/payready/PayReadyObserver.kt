/*
 * Observes one of the fragment's LiveData streams and applies each new value to the fragment's web
 * view, with the kind of value chosen by type. Both branches then show the progress indicator.
 */
package payready

import androidx.lifecycle.Observer
import app.checkout.EasyWalletPaymentFlow
import app.cms.AppConfig
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment

// type 0 loads the pay finish url, any other type hands the prime over to the page script
class PayReadyObserver(private val fragment: PayReadyFragment, private val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val host = fragment
                // The cast throws if the value is null or not a String, so type 0 must only be
                // attached to a String stream such as payFinishUrl.
                val link = value as String
                AppConfig.log("payFinishUrl url = $link")
                host.webView?.loadUrl(link)
                host.showProgress()
            }
            else -> {
                val host = fragment
                val prime = value as String?
                if (host.paymentFlow is EasyWalletPaymentFlow) {
                    // The prime is quoted straight into the script, so a null prime arrives as the
                    // text null and an empty prime as an empty string.
                    host.webView?.evaluateJavascript("javascript:handleAppGetPrimeResult('$prime')", null)
                }
                host.showProgress()
            }
        }
    }
}
