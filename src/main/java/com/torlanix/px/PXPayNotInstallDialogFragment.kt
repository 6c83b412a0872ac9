package com.torlanix.px

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.cms.AppConfig
import payment.PaymentServiceType
import payment.pxpay.PXPayNotInstallView

/**
 * Tells the member that the PXPay app is not installed: "go download" opens the app's store page,
 * "next time" and close just close the dialog.
 */
class PXPayNotInstallDialogFragment : DialogFragment(), PXPayNotInstallView.PXPayNotInstallCallback {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PXPayNotInstallView(requireContext(), this, null)

    override fun onGoDownloadClick() {
        val packageName = AppConfig.getPaymentApp(PaymentServiceType.PXPay)?.packageName
        if (packageName != null) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                // Without a store app the page opens in the browser.
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                )
            }
        }
        dismiss()
    }

    override fun onNextTimeClick() {
        dismiss()
    }
}
