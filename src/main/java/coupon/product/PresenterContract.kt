package coupon.product

import android.content.Context
import com.torlanix.module.coupon.model.Coupon

/**
 * What the coupon product page asks of its presenter.
 */
interface PresenterContract {

    /** Collects [coupon] for the member, then shows its refreshed status. */
    fun refreshCouponStatus(coupon: Coupon)

    /** Loads the coupon's detail and member status again; [refresh] also collects it when due. */
    fun reload(refresh: Boolean)

    fun loadProducts(page: Int, pageSize: Int, sortType: Int, refresh: Boolean)

    /** Shares the coupon [id] with [description], through a short link to [link]. */
    fun triggerShare(context: Context, description: String, link: String, id: Long)
}
