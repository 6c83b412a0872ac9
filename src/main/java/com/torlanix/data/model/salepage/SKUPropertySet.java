package com.torlanix.data.model.salepage;

import java.math.BigDecimal;

/**
 * A SKU of a product: its id, price and stock left.
 */
public class SKUPropertySet {
    public int SaleProductSKUId;
    /** The SKU's option values as one text (e.g. "Red / M"). */
    public String PropertyNameSet;
    public BigDecimal Price;
    /** The list price, shown struck through beside Price. */
    public BigDecimal SuggestPrice;
    public int SellingQty;
    /** The stock left of the SKU. */
    public int StockQty;
    /** The quantity in one carton, for partial pickup products. */
    public int CartonQty;
}
