package app.coupon3

import androidx.fragment.app.FragmentActivity
import app.common.ArrayUtils
import app.log.Logger
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponTakeResponse
import coupondetail.CouponDetailModel
import coupondetail.CouponDetailPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subscribers.DisposableSubscriber
import share.ShareContent

/**
 * Drives the shop coupon detail page of coupon [couponId]: loads the coupon, shows its state
 * (take button, use button, expired) and takes it for the member, at once when the page was opened
 * to take it and the member is logged in.
 */
class CouponDetailPresenterImpl(
    private val view: CouponDetailView,
    private val model: CouponDetailModel,
    private val couponId: Long
) : CouponDetailPresenter {

    private val disposables = CompositeDisposable()

    private var item: PhpCouponItem? = null

    private var takeDirect = false

    override fun setLoading(takeDirect: Boolean) {
        this.takeDirect = takeDirect
    }

    override fun getTimestamp(): Long = couponId

    override fun getItem(): PhpCouponItem? = item

    override fun isEmpty(): Boolean = ArrayUtils.hasCachedAccount()

    override fun isUsable(): Boolean = takeDirect

    override fun refresh() {
        // The view's dismissDialog shows the page's progress bar and navigateBack hides it.
        view.dismissDialog()
        disposables.add(model.loadCouponDetail(couponId).subscribeWith(object : DisposableSubscriber<PhpCouponItem>() {
            override fun onNext(loaded: PhpCouponItem) {
                item = loaded
                view.navigateBack()
                showCoupon(loaded)
            }

            override fun onError(t: Throwable) {
                Logger.logException(t)
                view.navigateBack()
                view.showMessage(t.message ?: "")
            }

            override fun onComplete() {
                view.navigateBack()
            }
        }))
    }

    private fun showCoupon(coupon: PhpCouponItem) {
        view.showCouponCode(coupon)
        view.showCouponDetail(coupon)
        if (coupon.coupon.kind.equals("vip", ignoreCase = true)) {
            view.showVipBadge()
        }
        if (coupon.coupon.count_limit <= 0) {
            view.showRetry()
        }
        when {
            coupon.coupon.user_take_status -> showTaken(coupon)
            coupon.end_date_timestamp in 1 until System.currentTimeMillis() / 1000 -> view.showExpired()
            takeDirect && isEmpty() -> setItem(coupon)
            else -> view.showEmptyState()
        }
    }

    /** A coupon held by the member: a member's own copy is used online only. */
    private fun showTaken(coupon: PhpCouponItem) {
        if (coupon.coupon.user_coupon_id > 0L) {
            view.showUseCoupon(coupon)
        } else {
            view.showCouponItem(coupon)
        }
    }

    override fun setItem(item: PhpCouponItem) {
        takeDirect = false
        // The view's showError shows the loading dialog and showConfirmDialog dismisses it.
        view.showError()
        disposables.add(model.takeCoupon(couponId).subscribeWith(object : DisposableSubscriber<PhpCouponTakeResponse>() {
            override fun onNext(response: PhpCouponTakeResponse) {
                view.showConfirmDialog()
                item.coupon.user_take_status = true
                this@CouponDetailPresenterImpl.item = item
                view.showCouponImage(item)
            }

            override fun onError(t: Throwable) {
                Logger.logException(t)
                view.showConfirmDialog()
                view.refreshCoupon()
            }

            override fun onComplete() {
            }
        }))
    }

    override fun clear() {
        disposables.clear()
    }

    override fun loadBarcode(activity: FragmentActivity, description: String, link: String, id: Long) {
        ShareContent.ShareContentBuilder().apply {
            this.description = description
            this.url = link
        }.build().share(activity)
    }

    override fun findCode(date: String): String =
        (if (date.length >= DATE_LENGTH) date.substring(0, DATE_LENGTH) else date).replace('-', '/')

    private companion object {
        const val DATE_LENGTH = 10
    }
}
