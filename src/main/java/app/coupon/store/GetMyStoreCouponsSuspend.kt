/*
 * Loads the current shop's own coupons into the view model. A failure leaves the list unchanged
 * and is logged only when logErrors is set.
 */
package app.coupon.store

import app.cms.AppConfig
import app.log.Logger

class GetMyStoreCouponsSuspend(
    private val logErrors: Boolean,
    private val viewModel: StoreCouponListViewModel,
) {

    suspend fun fetch() {
        try {
            viewModel.couponList.value = viewModel.repo.getMyCoupons(AppConfig.getShopId())
        } catch (error: Throwable) {
            if (logErrors) {
                Logger.logError(error)
            }
        }
    }
}
