/*
 * Runs one subscribe attempt for a SKU and reports the outcome. It reads the member code and GUID
 * from helper.idManager, builds the notification input, then calls helper.api's five-argument
 * subscribeBackInStock. A "success" answer notifies the listener, records an analytics event and
 * shows a confirmation toast. Any other answer shows a retry toast. Thrown errors are swallowed,
 * and logged only when logErrors is true.
 */
package app.backinstock

import android.widget.Toast
import app.R
import app.log.Logger
import app.rx.AnalyticsTracker

class SubscribeBackInStockLambda(
	private val logErrors: Boolean,
	private val helper: BackInStockHelper,
	private val shopId: String,
	private val salePageId: String,
	private val skuId: String
) {

	suspend operator fun invoke() {
		try {
			val memberCode = helper.idManager.memberCode
			val guid = helper.idManager.getGuid()
			val notificationInput = BackInStockHelper.buildNotificationInput(helper, skuId)
			val subscribeResult = helper.api.subscribeBackInStock(
				memberCode,
				shopId,
				salePageId,
				guid,
				notificationInput
			)

			// The comparison ignores case, so "SUCCESS" passes. An empty answer falls through to
			// the retry toast.
			if (subscribeResult.equals("success", true)) {
				helper.listener?.onFinish()
				// This event takes its sale page and SKU ids from helper, not from this class's
				// own fields.
				AnalyticsTracker.getInstance().trackEvent(helper.context.getString(R.string.fa_back_in_stock_alert), shopId, helper.context.getString(R.string.fa_back_in_stock_alert_button_default_wording), helper.salePageId, helper.skuId, null)
				Toast.makeText(
					helper.context.applicationContext,
					helper.context.getString(R.string.subscribe_back_in_stock_alert),
					Toast.LENGTH_SHORT
				).show()
			} else {
				Toast.makeText(
					helper.context.applicationContext,
					helper.context.getString(R.string.retry_message),
					Toast.LENGTH_SHORT
				).show()
			}
		} catch (throwable: Throwable) {
			if (logErrors) {
				Logger.log(throwable)
			}
		}
	}
}
