package couponrepo;

import com.torlanix.module.coupon.service.CouponApiHandler;

import javax.inject.Provider;

/**
 * Provider of a new coupon API handler for the app key its provider gives, on every get.
 */
public final class CouponApiHandlerFactory implements Provider<CouponApiHandler> {
    public final Provider<String> appKeyProvider;

    public CouponApiHandlerFactory(Provider<String> appKeyProvider) {
        this.appKeyProvider = appKeyProvider;
    }

    public static CouponApiHandlerFactory create(Provider<String> appKeyProvider) {
        return new CouponApiHandlerFactory(appKeyProvider);
    }

    @Override
    public CouponApiHandler get() {
        return new CouponApiHandler(appKeyProvider.get());
    }
}
