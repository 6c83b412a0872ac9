package com.torlanix.data.model.salepage;

import app.salepage.SalePageRealTimeInfo;
import java.math.BigDecimal;

/**
 * The live state of a product page, read apart from its cached info: whether it is sold out or
 * not yet on sale, and its current price. EMPTY stands for "no live data".
 */
public class SalePageRealTimeData {
    public static final SalePageRealTimeData EMPTY = new SalePageRealTimeData();

    public boolean IsSoldOut;
    public boolean IsComingSoon;
    public BigDecimal Price;

    public SalePageRealTimeData() {
    }

    /** The live state the real-time query gave. */
    public SalePageRealTimeData(SalePageRealTimeInfo info) {
        IsSoldOut = info.isSoldOut();
        IsComingSoon = info.isComingSoon();
        Price = info.getPrice();
    }
}
