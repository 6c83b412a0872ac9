package app.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.wallet.PaymentData
import com.torlanix.module.shoppingcart.payment.CheckoutPaymentType
import com.torlanix.module.shoppingcart.payment.GooglePayPreparation
import statistics.CheckoutStatistics
import java.math.BigDecimal

/**
 * Google Pay on the pay page: it can be used when the Google Pay app is installed
 * ([GooglePayPreparation]); the payment sheet's answer comes back as the activity result of
 * [LOAD_PAYMENT_DATA_REQUEST_CODE], carrying the payment data JSON. The sheet and the TapPay prime
 * need SDKs this build does not have (play-services-wallet is only a stand-in here), so the sheet
 * answers "cancelled" and no prime is made.
 */
class GooglePayPaymentFlow(private val context: Context) : PaymentFlow {

    override fun getPaymentType(): CheckoutPaymentType = CheckoutPaymentType.GooglePay

    override fun checkIsReady(listener: PaymentFlow.StatisticsListener) {
        GooglePayPreparation(context).prepare(object : CheckoutStatistics.StatisticsListener {
            override fun onReady() = listener.onReady()

            override fun onReadyFailure(msg: String) = listener.onReadyFailure(msg)
        })
    }

    /** Opens the payment sheet for [totalPayment] in [currencyCode]: without the wallet SDK, nothing opens. */
    override fun startPayment(totalPayment: BigDecimal, currencyCode: String) {
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: PaymentFlow.PaymentResultListener) {
        if (requestCode != LOAD_PAYMENT_DATA_REQUEST_CODE) return
        val json = data?.getStringExtra(EXTRA_PAYMENT_DATA)
        if (resultCode == Activity.RESULT_OK && json != null) {
            listener.onSuccess(PaymentData.fromJson(json))
        } else {
            listener.onFailure("Google Pay did not pay (result $resultCode)")
        }
    }

    override fun requestPayment(paymentData: PaymentData?, callback: PaymentFlow.PrimeCallback) {
        callback.onPrimeFailure("No Google Pay prime: the TapPay SDK is not part of this build")
    }

    companion object {
        /** The request code the payment sheet answers to. */
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991

        /** The result extra holding the payment data JSON. */
        const val EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData"
    }
}
