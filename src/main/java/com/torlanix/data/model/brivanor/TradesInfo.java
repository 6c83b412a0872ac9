package com.torlanix.data.model.brivanor;

import java.math.BigDecimal;

/**
 * The member's trades totals online and in store, and when they were last updated.
 */
public class TradesInfo {

    private BigDecimal locationTradesSum = BigDecimal.ZERO;
    private BigDecimal mobileTradesSum = BigDecimal.ZERO;
    private String lastTradesDataUpdatedDateTime;

    public BigDecimal getLocationTradesSum() {
        return locationTradesSum;
    }

    public BigDecimal getMobileTradesSum() {
        return mobileTradesSum;
    }

    public String getLastTradesDataUpdatedDateTime() {
        return lastTradesDataUpdatedDateTime;
    }
}
