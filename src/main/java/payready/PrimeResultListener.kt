/*
 * Receives the outcome of the payment flow's prime request and passes it to the view model. A
 * failure is logged and submitted as an empty prime, so for GooglePay a trade order is still sent
 * and for EasyWallet the page gets an empty result.
 */
package payready

import app.checkout.PaymentFlow
import app.cms.AppConfig
import com.torlanix.module.shoppingcart.payment.CheckoutPaymentType
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment

class PrimeResultListener(private val fragment: PayReadyFragment, private val payment: CheckoutPaymentType?) : PaymentFlow.PrimeCallback {

    override fun onPrimeSuccess(prime: String) {
        fragment.viewModel.submitPrime(prime, payment)
    }

    override fun onPrimeFailure(msg: String) {
        AppConfig.log("onRequestPaymentResult onFailure $msg")
        fragment.viewModel.submitPrime("", payment)
    }

}
