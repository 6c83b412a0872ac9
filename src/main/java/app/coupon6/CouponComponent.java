package app.coupon6;

import android.content.Context;

import com.torlanix.module.coupon.service.CouponManager;

import javax.inject.Provider;

import app.api.mapper.CouponAnalytics;
import app.cytero.CyteRoPreferences;
import app.dispatch.SharedPrefsStore;

/**
 * The coupon module's dependency component, as {@link CouponComponentHolder} keeps it for the
 * coupon screens. The providers below hand out the pieces of the component the holder keeps (a
 * {@link CouponComponent2}), for screens that reach them through this type.
 */
public interface CouponComponent {

    /** The component the holder keeps. */
    static CouponComponent2 current() {
        return (CouponComponent2) CouponComponentHolder.couponComponent;
    }

    Provider<CouponAnalytics> couponAnalyticsProvider = () -> current().analyticsProvider.get();

    /** The app key the coupon API handler is made for. */
    Provider<String> apiHandlerArgProvider = () -> current().stringProvider.get();

    Provider<CouponManager> couponManagerProvider = () -> current().couponManagerProvider.get();

    Provider<SharedPrefsStore> prefsStoreProvider = () -> current().sharedPrefsProvider.get();

    /** The shop id the coupon requests are made for. */
    Provider<Integer> repositoryArgProvider = () -> current().intProvider.get();

    Provider<CyteRoPreferences> preferencesProvider = () -> current().preferencesProvider.get();

    Provider<Context> contextProvider = () -> current().contextProvider.get();
}
