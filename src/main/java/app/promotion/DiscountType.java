package app.promotion;

/**
 * How a promotion gives its discount; the constant names are the server's discount value types.
 */
public enum DiscountType {
    DiscountRate,
    DiscountPrice,
    FixedPrice,
    FreeGift
}
