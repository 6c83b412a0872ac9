package promotiontag

/** The kinds of discount the cart's coupon block lists: a promo code, a shipping coupon, an e-coupon. */
enum class PromotionTagType {
    PromoCode,
    ShippingCoupon,
    CyteRo,
}
