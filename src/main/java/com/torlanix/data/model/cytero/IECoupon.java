package com.torlanix.data.model.cytero;

import java.math.BigDecimal;

/**
 * What the coupon texts need from any coupon: its discount and where it can be used.
 */
public interface IECoupon {

    String getDiscountTypeDef();

    double getDiscountPercent();

    BigDecimal getDiscountPrice();

    BigDecimal getCyteRoMaxDiscountLimit();

    Integer getExchangeLocationId();

    boolean isExchangeLocation();

    boolean isHasNormalCoupon();

    boolean isOffline();

    boolean isOnline();
}
