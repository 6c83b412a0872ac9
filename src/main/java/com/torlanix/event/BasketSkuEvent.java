package com.torlanix.event;

import java.math.BigDecimal;

/**
 * Posted on the event bus when the SKU dialog of a promotion page picks a SKU for the promotion's
 * basket: the SKU, how many, its property name, its price and the product's title.
 */
public class BasketSkuEvent {
    private final long skuId;
    private final int qty;
    private final String skuPropertyName;
    private final BigDecimal price;
    private final String title;

    public BasketSkuEvent(long skuId, int qty, String skuPropertyName, BigDecimal price, String title) {
        this.skuId = skuId;
        this.qty = qty;
        this.skuPropertyName = skuPropertyName;
        this.price = price;
        this.title = title;
    }

    /** For a SKU given by an int id. */
    public BasketSkuEvent(int skuId, int qty, String skuPropertyName, BigDecimal price, String title) {
        this((long) skuId, qty, skuPropertyName, price, title);
    }

    public long getSkuId() {
        return skuId;
    }

    public int getQty() {
        return qty;
    }

    public String getSkuPropertyName() {
        return skuPropertyName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
