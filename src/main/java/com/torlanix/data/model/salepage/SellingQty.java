package com.torlanix.data.model.salepage;

/**
 * Stock left of one SKU.
 */
public class SellingQty {
    public long SaleProductSKUId;
    public int SellingQty;
}
