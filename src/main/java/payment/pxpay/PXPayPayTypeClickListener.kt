/*
 * Handles the two pay-type buttons of PXPayPayTypeView, where 0 is member card and any other value
 * is credit card. Each press logs an analytics event, opens the matching configured web URL in a
 * web view if one is set, and then notifies the view's listener.
 */
package payment.pxpay

import android.content.Context
import android.view.View
import app.dispatch.R
import app.rx.AnalyticsTracker
import app.cms.AppConfig
import app.nav.AppNavigator

class PXPayPayTypeClickListener(
    private val context: Context,
    private val view: PXPayPayTypeView,
    private val actionType: Int,
) : View.OnClickListener {

    companion object {
        private const val TYPE_MEMBER_CARD = 0
    }

    override fun onClick(v: View?) {
        when (actionType) {
            TYPE_MEMBER_CARD -> {
                AnalyticsTracker.getTracker().trackEvent(
                    context.getString(R.string.fa_pxpay_type_select_id),
                    null,
                    context.getString(R.string.costum_view_pxpay_pay_type_membercard),
                    context.getString(R.string.fa_pxpay_check_install_view_type),
                    null,
                    null
                )

                // With no member-card URL configured nothing opens, but the listener is still told
                // to close.
                AppConfig.memberCardWebUrl?.let {
                    // Navigation uses the view's context, while the constructor's context only
                    // resolves strings here.
                    AppNavigator.createWebViewDestination(it).navigate(view.context)
                }
                view.listener?.onCloseClick()
            }
            else -> {
                AnalyticsTracker.getTracker().trackEvent(
                    context.getString(R.string.fa_pxpay_type_select_id),
                    null,
                    context.getString(R.string.costum_view_pxpay_pay_type_creditcard),
                    context.getString(R.string.fa_pxpay_check_install_view_type),
                    null,
                    null
                )
                AppConfig.creditCardWebUrl?.let {
                    AppNavigator.createWebViewDestination(it).navigate(view.context)
                }
                // Credit-card presses report onCreditCardClick after the web view is requested.
                view.listener?.onCreditCardClick()
            }
        }
    }
}
