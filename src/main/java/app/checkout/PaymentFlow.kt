package app.checkout

import android.content.Intent
import com.google.android.gms.wallet.PaymentData
import com.torlanix.module.shoppingcart.payment.CheckoutPaymentType
import java.math.BigDecimal

/**
 * A payment the pay page completes in the app (Google Pay, EasyWallet): it checks the payment can
 * be used, starts it, takes its result back from the activity result, and turns the result into
 * the prime the page sends with the order.
 */
interface PaymentFlow {

    /** Told whether the payment can be used now. */
    interface StatisticsListener {
        fun onReady()

        fun onReadyFailure(msg: String)
    }

    /** Told the payment's result once the member has paid (or not). */
    interface PaymentResultListener {
        fun onSuccess(paymentData: PaymentData?)

        fun onFailure(errorMessage: String)
    }

    /** Told the prime (the payment token) made from a payment's result. */
    interface PrimeCallback {
        fun onPrimeSuccess(prime: String)

        fun onPrimeFailure(msg: String)
    }

    /** Which payment this is. */
    fun getPaymentType(): CheckoutPaymentType

    /** Checks the payment can be used now; the answer goes to [listener]. */
    fun checkIsReady(listener: StatisticsListener)

    /** Starts paying [totalPayment] in [currencyCode]; the result comes back as an activity result. */
    fun startPayment(totalPayment: BigDecimal, currencyCode: String)

    /** Reads the payment's result out of an activity result; it goes to [listener]. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: PaymentResultListener)

    /** Turns [paymentData] (null when the payment has no result data) into a prime for [callback]. */
    fun requestPayment(paymentData: PaymentData?, callback: PrimeCallback)
}
