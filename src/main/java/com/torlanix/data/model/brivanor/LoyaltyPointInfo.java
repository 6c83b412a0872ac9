package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * A batch of loyalty points and the date it expires.
 */
public class LoyaltyPointInfo {

    private BigDecimal balancePoint = BigDecimal.ZERO;
    private TorlanixDate expireDate;

    public BigDecimal getBalancePoint() {
        return balancePoint;
    }

    public TorlanixDate getExpireDate() {
        return expireDate;
    }
}
