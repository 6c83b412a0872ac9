package paymentflow

import android.content.Context
import app.checkout.EasyWalletPaymentFlow
import app.checkout.GooglePayPaymentFlow
import app.checkout.PaymentFlow
import com.torlanix.module.shoppingcart.payment.CheckoutPaymentType

/**
 * Makes the in-app flow of a pay page payment: Google Pay or EasyWallet ([payProcessData] is the
 * page's pay data, which EasyWallet needs); the other payments finish on the web and have none.
 */
class PaymentFlowFactory(private val context: Context, private val payProcessData: String = "") {

    fun create(type: CheckoutPaymentType): PaymentFlow? =
        when (type) {
            CheckoutPaymentType.GooglePay -> GooglePayPaymentFlow(context)
            CheckoutPaymentType.EasyWallet -> EasyWalletPaymentFlow(context, payProcessData)
            else -> null
        }
}
