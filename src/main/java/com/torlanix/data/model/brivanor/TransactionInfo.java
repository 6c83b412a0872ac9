/*
 * Read-only record of one loyalty point transaction that exposes each of its eight fields through
 * a getter and has no setters, so its values come only from whatever fills the private fields
 * directly.
 */
package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * One loyalty point transaction: what caused it, when, and how many points it added or took.
 */
public class TransactionInfo {

    private String code;
    private TorlanixDate date;
    /**
     * Starts at zero, so a transaction whose points are never set reads as 0 rather than null.
     */
    private BigDecimal points = BigDecimal.ZERO;
    private String occurType;
    private String displayForOccurType;
    private String displayForOrderId;
    private String description;
    private String displayForOccurInfo;

    public String getCode() {
        return code;
    }

    public TorlanixDate getDate() {
        return date;
    }

    public BigDecimal getPoints() {
        return points;
    }

    public String getOccurType() {
        return occurType;
    }

    public String getDisplayForOccurType() {
        return displayForOccurType;
    }

    public String getDisplayForOrderId() {
        return displayForOrderId;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayForOccurInfo() {
        return displayForOccurInfo;
    }
}
