package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;

/**
 * Promo code entered for the cart: the code, whether it matched and the discount it gives.
 */
public class PromoCodeInfo {
    private String PromoCode;
    private boolean IsMatched;
    private BigDecimal DiscountPrice;

    public String getPromoCode() {
        return PromoCode;
    }

    public boolean isMatched() {
        return IsMatched;
    }

    public BigDecimal getDiscountPrice() {
        return DiscountPrice;
    }
}
