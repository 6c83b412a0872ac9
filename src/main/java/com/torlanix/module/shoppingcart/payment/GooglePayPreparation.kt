package com.torlanix.module.shoppingcart.payment

import android.content.Context
import android.content.pm.PackageManager
import app.cms.AppConfig
import payment.PaymentServiceType
import statistics.CheckoutStatistics

/**
 * The step before paying with Google Pay: Google Pay can be used when its app (the shop's
 * configured package, else the Google Wallet app) is installed on the device.
 */
class GooglePayPreparation(private val context: Context) : CheckoutStatistics {

    override fun prepare(listener: CheckoutStatistics.StatisticsListener) {
        val packageName = AppConfig.getPaymentService(PaymentServiceType.GooglePay)?.getPackageName()
            ?: GOOGLE_WALLET_PACKAGE
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            listener.onReady()
        } catch (e: PackageManager.NameNotFoundException) {
            listener.onReadyFailure("Google Pay is not installed: $packageName")
        }
    }

    companion object {
        const val GOOGLE_WALLET_PACKAGE = "com.google.android.apps.walletnfcrel"
    }
}
