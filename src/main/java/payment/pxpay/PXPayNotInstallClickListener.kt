/*
 * Handles the PXPay not-installed view's go-download and next-time buttons: each press logs an
 * analytics event labeled with that button's text resource, then forwards to the optional
 * callback. PXPayNotInstallView builds one listener per button, passing 0 and 1.
 */
package payment.pxpay

import android.content.Context
import android.view.View
import app.dispatch.R
import app.rx.AnalyticsTracker

class PXPayNotInstallClickListener(
    private val context: Context,
    private val callback: PXPayNotInstallView.PXPayNotInstallCallback?,
    private val actionType: Int
) : View.OnClickListener {

    companion object {
        private const val TYPE_GO_DOWNLOAD = 0
    }

    override fun onClick(view: View?) {
        // Only 0 is matched, so any other action type, such as 2, is handled as next-time.
        when (actionType) {
            TYPE_GO_DOWNLOAD -> {
                AnalyticsTracker.getTracker().trackEvent(
                    context.getString(R.string.fa_pxpay_not_install_id),
                    null,
                    context.getString(R.string.custom_view_pxpay_not_install_go_download),
                    context.getString(R.string.fa_pxpay_check_install_view_type),
                    null,
                    null
                )
                // With a null callback the event is still logged; only the forward is skipped.
                callback?.onGoDownloadClick()
            }
            else -> {
                AnalyticsTracker.getTracker().trackEvent(
                    context.getString(R.string.fa_pxpay_not_install_id),
                    null,
                    context.getString(R.string.custom_view_pxpay_not_install_next_time),
                    context.getString(R.string.fa_pxpay_check_install_view_type),
                    null,
                    null
                )
                callback?.onNextTimeClick()
            }
        }
    }
}
