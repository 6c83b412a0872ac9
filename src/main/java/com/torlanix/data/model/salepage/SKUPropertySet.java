package com.torlanix.data.model.salepage;

import java.math.BigDecimal;

/**
 * A SKU of a product: its id, price and stock left.
 */
public class SKUPropertySet {
    public long SaleProductSKUId;
    public BigDecimal Price;
    public int SellingQty;
    /** The quantity in one carton, for partial pickup products. */
    public int CartonQty;
}
