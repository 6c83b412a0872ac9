/*
 * Builds a CouponProductPresenter from six injected providers, taking a value from each provider
 * every time get is called. The factory keeps no state of its own, so whether presenters share
 * dependencies depends only on the providers it is given.
 */
package app.coupon4

import app.api.mapper.CouponRepository
import com.torlanix.module.coupon.service.CouponManager
import coupon.product.CouponProductPresenter
import rx.CompositeDisposableHelper
import javax.inject.Provider

class CouponPresenterFactory(
    private val couponManagerProvider: Provider<CouponManager>,
    private val compositeDisposableHelperProvider: Provider<CompositeDisposableHelper>,
    private val fromProvider: Provider<String>,
    private val shopIdProvider: Provider<Long>,
    private val userIdProvider: Provider<Long>,
    private val couponRepoProvider: Provider<CouponRepository>
) : Provider<CouponProductPresenter> {
    override fun get(): CouponProductPresenter {
        // Arguments are passed by position in constructor order. Swapping the shopId and userId
        // providers, which are both Long, would still compile but would give the presenter
        // mismatched ids.
        return CouponProductPresenter(
            couponManagerProvider.get(),
            compositeDisposableHelperProvider.get(),
            fromProvider.get(),
            shopIdProvider.get(),
            userIdProvider.get(),
            couponRepoProvider.get()
        )
    }
}
