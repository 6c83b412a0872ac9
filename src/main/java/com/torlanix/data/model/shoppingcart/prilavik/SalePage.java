/*
 * Read-only holder of one product in the cart add-on offer: the class has no setters or
 * constructor, so its fields are only filled from outside and read back through the getters.
 */
package com.torlanix.data.model.shoppingcart.prilavik;

import java.math.BigDecimal;

/**
 * A product offered as a cart add-on: id, code, kind, picture and prices.
 */
public class SalePage {
    private int Id;
    private String Code;
    private String SalePageKindDef;
    private String Title;
    private String PicUrl;
    /**
     * Price and SuggestPrice are BigDecimal so money amounts stay exact; both stay null when never
     * set.
     */
    private BigDecimal Price;
    private BigDecimal SuggestPrice;

    public int getId() {
        return Id;
    }

    public String getCode() {
        return Code;
    }

    public String getSalePageKindDef() {
        return SalePageKindDef;
    }

    public String getTitle() {
        return Title;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public BigDecimal getPrice() {
        return Price;
    }

    public BigDecimal getSuggestPrice() {
        return SuggestPrice;
    }
}
