package com.torlanix.data.model.shoppingcart.v4;

/**
 * The delivery period chosen for a regular-order cart SKU; a period value of 0 means none chosen.
 */
public class SelectedDeliveryPeriod {
    private long SaleProductSkuId;
    private int PeriodValue;

    public long getSaleProductSkuId() {
        return SaleProductSkuId;
    }

    public int getPeriodValue() {
        return PeriodValue;
    }
}
