package coupon.di;

/**
 * The module behind DelegatingFactory's recommend-presenter case; the factory only checks that a
 * module was given. Open, so that the one CouponModule the info module screen builds serves both
 * its factories.
 */
public class CouponDiModule {
}
