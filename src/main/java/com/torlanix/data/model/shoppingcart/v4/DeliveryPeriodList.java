package com.torlanix.data.model.shoppingcart.v4;

/**
 * A delivery period a cart product can be delivered in.
 */
public class DeliveryPeriodList {
    private int PeriodValue;

    /** The period, as the selected delivery period names it. */
    public int getPeriodValue() {
        return PeriodValue;
    }
}
