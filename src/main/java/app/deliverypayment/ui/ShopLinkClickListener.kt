/*
 * On tap, builds the shipping weight profile URL from AppConfig's shop id, the stored position and
 * the isDefault flag, then opens it with AppNavigator.startWebViewWithControls in the section's
 * context.
 */
package app.deliverypayment.ui

import android.view.View

import app.api3.ApiUrls
import app.cms.AppConfig
import app.nav.AppNavigator

class ShopLinkClickListener(
    private val position: Int,
    private val isDefault: Boolean,
    private val section: DeliveryPaymentView
) : View.OnClickListener {
    override fun onClick(v: View) {
        val weightProfileUrl = ApiUrls.getShippingWeightProfileUrl(AppConfig.getShopId(), position, isDefault)
        AppNavigator.startWebViewWithControls(section.mContext, weightProfileUrl, true)
    }
}
