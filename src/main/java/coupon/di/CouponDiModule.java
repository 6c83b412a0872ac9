package coupon.di;

/**
 * The module behind DelegatingFactory's recommend-presenter case; the factory only checks that a
 * module was given.
 */
public final class CouponDiModule {
}
