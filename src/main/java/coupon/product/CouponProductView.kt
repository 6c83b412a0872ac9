package coupon.product

import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cytero.CyteRoProduct
import com.torlanix.module.coupon.model.Coupon

/**
 * The coupon product page as its presenter drives it: the coupon, its status and action, the
 * products it applies to, and sharing.
 */
interface CouponProductView {
    fun showLoading()
    fun showCollectProgress()
    fun showDisabledAction()
    fun showEnabledAction()
    fun showGiftInfo(isOffline: Boolean)
    fun showCoupon(coupon: Coupon)
    fun showPurchaseNote()
    fun hideCouponStatus()
    fun showCouponStatus(coupon: Coupon)
    fun showShareableCoupon(coupon: Coupon)
    fun showShareSection()
    fun showShareOptions()
    fun showShareLoading()
    fun hideShareLoading()
    fun showMessage(message: String)

    /** The product categories the coupon applies to. */
    fun showCategories(categories: List<Category>)

    /** A page of the products the coupon applies to; [refresh] replaces the list. */
    fun showProducts(products: List<CyteRoProduct>, refresh: Boolean)

    /** A request of the page failed. */
    fun showError()
}
