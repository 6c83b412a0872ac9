package com.torlanix.data.model.brivanor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The member's point balance: the total, the batch expiring first, every valid batch, and whether
 * the point history tab is shown.
 */
public class TotalBalancePointData {

    private BigDecimal totalBalancePoint = BigDecimal.ZERO;
    private LoyaltyPointInfo earliestExpirationPoint;
    private List<LoyaltyPointInfo> pointList = new ArrayList<>();
    private boolean isPointHistoryTabBarEnabled;

    public BigDecimal getTotalBalancePoint() {
        return totalBalancePoint;
    }

    public LoyaltyPointInfo getEarliestExpirationPoint() {
        return earliestExpirationPoint;
    }

    public List<LoyaltyPointInfo> getPointList() {
        return pointList;
    }

    public boolean isPointHistoryTabBarEnabled() {
        return isPointHistoryTabBarEnabled;
    }
}
