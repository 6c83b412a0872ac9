package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;
import java.util.List;

/**
 * A spend-to-get-gifts offer: what the member still has to spend, the gifts that would earn, and
 * when the offer ends.
 */
public class FullCostGiftData {

    private BigDecimal stillNeedCost = BigDecimal.ZERO;
    private List<String> willGetPresents;
    private TorlanixDate endDateTime;

    public BigDecimal getStillNeedCost() {
        return stillNeedCost;
    }

    public List<String> getWillGetPresents() {
        return willGetPresents;
    }

    public TorlanixDate getEndDateTime() {
        return endDateTime;
    }

    /**
     * The number of gifts in presents; none for a null list.
     */
    public BigDecimal getGiftCount(List<String> presents) {
        return presents == null ? BigDecimal.ZERO : BigDecimal.valueOf(presents.size());
    }
}
