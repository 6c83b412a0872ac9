package coupon.di;

/**
 * The module behind CouponFactoryProvider; the provider only checks that a module was given.
 */
public final class CouponModule {
}
