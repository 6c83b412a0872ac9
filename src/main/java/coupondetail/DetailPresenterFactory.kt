package coupondetail

import android.content.Context
import app.api.mapper.CouponRepository
import com.torlanix.module.coupon.service.CouponManager
import countdown.CountdownTicker
import javax.inject.Provider

/**
 * Provider of a new coupon detail presenter from the page's view, the coupon's ids, the page's
 * entry point and a coupon repository.
 */
class DetailPresenterFactory(
    private val countdownTicker: CountdownTicker,
    private val viewProvider: Provider<GiftCouponPageView>,
    private val contextProvider: Provider<Context>,
    private val couponManagerProvider: Provider<CouponManager>,
    private val couponIdProvider: Provider<Long>,
    private val slaveIdProvider: Provider<Long>,
    private val fromProvider: Provider<String>,
    private val repositoryProvider: Provider<CouponRepository>
) : Provider<DetailPresenter> {

    override fun get(): DetailPresenter = DetailPresenter(
        countdownTicker,
        viewProvider.get(),
        contextProvider.get(),
        couponManagerProvider.get(),
        couponIdProvider.get(),
        slaveIdProvider.get(),
        fromProvider.get(),
        repositoryProvider.get()
    )
}
