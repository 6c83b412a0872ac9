package app.coupon6;

/**
 * The coupon module's dependency component, as {@link CouponComponentHolder} keeps it for the
 * coupon screens.
 */
public interface CouponComponent {
}
