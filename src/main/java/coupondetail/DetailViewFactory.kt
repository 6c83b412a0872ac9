package coupondetail

import androidx.fragment.app.FragmentActivity
import app.api.mapper.CouponAnalytics
import countdown.CountdownTicker
import javax.inject.Provider

/**
 * Provider of a new coupon detail page view for the activity, with the page's countdown ticker,
 * the coupon analytics and the page's entry point.
 */
class DetailViewFactory(
    private val countdownTicker: CountdownTicker,
    private val activityProvider: Provider<FragmentActivity>,
    private val analyticsProvider: Provider<CouponAnalytics>,
    private val fromProvider: Provider<String>
) : Provider<GiftCouponPageView> {

    override fun get(): GiftCouponPageView =
        GiftCouponPageView(activityProvider.get()).apply {
            countdownTicker = this@DetailViewFactory.countdownTicker
            analytics = analyticsProvider.get()
            from = fromProvider.get()
        }
}
