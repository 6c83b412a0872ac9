package coupondetail

import android.content.Context
import app.api.mapper.CouponRepository
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.ui.CouponType
import countdown.CountdownTicker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

/**
 * The coupon detail page's presenter: loads coupon [couponId] with the member's copy of it and
 * shows it on [view], and collects the coupon for the member. [from] tells where the page was
 * opened from; it decides the coupon's state like the lists do.
 */
class DetailPresenter(
    val countdownTicker: CountdownTicker,
    val view: GiftCouponPageView,
    val context: Context,
    val couponManager: CouponManager,
    val couponId: Long,
    val slaveId: Long,
    val from: String,
    val repository: CouponRepository
) {
    private val disposables = CompositeDisposable()

    /** Loads the coupon and its member status; a failed status request counts as not held. */
    fun load() {
        disposables.add(
            repository.getCouponDetail(couponId, repository.shopId.toLong())
                .flatMap { detail ->
                    repository.couponApiHandler.getMemberCyteRoStatus(
                        couponId.toString(),
                        0L,
                        slaveId.toString(),
                        QUERY_TYPE,
                        CouponType.from(detail.DiscountTypeDef)?.value,
                        repository.shopId
                    ).map { statusList ->
                        statusList.MemberCyteRoStatusList?.firstOrNull() ?: CyteRoMemberCyteRoStatusList()
                    }.first(CyteRoMemberCyteRoStatusList())
                        .onErrorReturnItem(CyteRoMemberCyteRoStatusList())
                        .map { status -> couponManager.toCoupon(detail, status, Date(), from) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ coupon -> view.showCoupon(coupon) }, { view.showLoadError() })
        )
    }

    /**
     * Collects [coupon] for the member; on success the other coupon screens are told and the page
     * loads again, a refused collect shows the server's message.
     */
    fun collect(coupon: Coupon) {
        disposables.add(
            repository.collectCoupon(coupon.quantity, coupon.isCouponOnlineOrOffline, CouponType.from(coupon.discountTypeDef))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ message ->
                    if (message.isNotEmpty()) view.showMessage(message)
                    couponManager.notifyCouponChanged()
                    load()
                }, { error ->
                    view.showMessage((error as? CollectCouponException)?.errorMessage ?: "")
                })
        )
    }

    /** Stops the page's requests. */
    fun dispose() {
        disposables.clear()
    }

    companion object {
        /** The member statuses of every coupon kind are asked for. */
        const val QUERY_TYPE = "All"
    }
}
