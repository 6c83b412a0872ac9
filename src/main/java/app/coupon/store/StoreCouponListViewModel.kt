package app.coupon.store

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.mapper.CouponRepository
import com.torlanix.data.model.php.PhpCouponList

/**
 * Shared by both fetchers; whichever finishes last sets couponList.
 */
class StoreCouponListViewModel(
    /**
     * Repository the store coupons are loaded from.
     */
    val repo: CouponRepository,
) : ViewModel() {

    /**
     * Get the coupon list used in store coupon list page.
     */
    val couponList = MutableLiveData<PhpCouponList>()
}
