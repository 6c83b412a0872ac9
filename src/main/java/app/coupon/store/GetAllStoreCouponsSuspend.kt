/*
 * Loads all coupons into the view model's list; a null anywhere in the response chain publishes an
 * empty PhpCouponList.
 */
package app.coupon.store

import app.log.Logger
import com.torlanix.data.model.php.PhpCouponList

class GetAllStoreCouponsSuspend(
    /**
     * Whether to log the error in case of failure.
     */
    private val logErrors: Boolean,
    private val viewModel: StoreCouponListViewModel,
) {

    suspend fun fetch() {
        try {
            // LiveData.value must be set on the main thread. On failure the previous value stays.
            viewModel.couponList.value = viewModel.repo.getAllCoupons()?.page?.couponListPage?.let { PhpCouponList(it) } ?: PhpCouponList()
        } catch (error: Throwable) {
            if (logErrors) {
                Logger.logError(error)
            }
        }
    }
}
