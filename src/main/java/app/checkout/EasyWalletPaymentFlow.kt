package app.checkout

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.cms.AppConfig
import com.google.android.gms.wallet.PaymentData
import com.torlanix.module.shoppingcart.payment.CheckoutPaymentType
import payment.PaymentServiceType
import java.math.BigDecimal

/**
 * EasyWallet on the pay page: it can be used when the shop's EasyWallet app is installed; the
 * member then pays in that app with the prime the page sends with the order ([payProcessData] is
 * the page's pay data). The prime comes from TapPay's EasyWallet SDK, which this build does not
 * have, so asking for it reports a failure and the page gets an empty prime.
 */
class EasyWalletPaymentFlow(
    private val context: Context,
    val payProcessData: String,
) : PaymentFlow {

    override fun getPaymentType(): CheckoutPaymentType = CheckoutPaymentType.EasyWallet

    override fun checkIsReady(listener: PaymentFlow.StatisticsListener) {
        val packageName = AppConfig.getPaymentApp(PaymentServiceType.EasyWallet)?.getPackageName()
        if (packageName == null) {
            listener.onReadyFailure("EasyWallet is not set up for this shop")
            return
        }
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            listener.onReady()
        } catch (e: PackageManager.NameNotFoundException) {
            listener.onReadyFailure("EasyWallet is not installed: $packageName")
        }
    }

    /** EasyWallet is paid in its own app once the order is sent with the prime; nothing starts here. */
    override fun startPayment(totalPayment: BigDecimal, currencyCode: String) {
    }

    /** EasyWallet does not answer through an activity result. */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: PaymentFlow.PaymentResultListener) {
    }

    override fun requestPayment(paymentData: PaymentData?, callback: PaymentFlow.PrimeCallback) {
        callback.onPrimeFailure("No EasyWallet prime: the TapPay SDK is not part of this build")
    }
}
