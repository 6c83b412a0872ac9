package app.coupon4

import app.api.mapper.CouponRepository
import com.torlanix.module.coupon.service.CouponManager
import coupon.product.CouponProductPresenter
import rx.CompositeDisposableHelper
import javax.inject.Provider as a_2

/**
 * Every get() builds a new presenter and pulls each dependency again from its provider.
 */
class CouponPresenterFactory(
    private val couponManagerProvider: a_2<CouponManager>,
    private val compositeDisposableHelperProvider: a_2<CompositeDisposableHelper>,
    private val fromProvider: a_2<String>,
    private val shopIdProvider: a_2<Long>,
    private val userIdProvider: a_2<Long>,
    private val couponRepoProvider: a_2<CouponRepository>
) : a_2<CouponProductPresenter> {
    /**
     * The providers are read in constructor order, and that order must match
     * CouponProductPresenter's parameters.
     */
    override fun get(): CouponProductPresenter {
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
