package coupon.di;

/**
 * The module behind CouponFactoryProvider; the provider only checks that a module was given. It is
 * also a CouponDiModule, so the same module builds the recommend presenter.
 */
public final class CouponModule extends CouponDiModule {
}
