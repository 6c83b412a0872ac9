package com.torlanix.data.model.shoppingcart.v4;

/**
 * A free gift attached to a cart product: its title and stock left.
 */
public class SalePageGiftList {
    private String Title;
    private Integer SellingQty;

    public String getTitle() {
        return Title;
    }

    public Integer getSellingQty() {
        return SellingQty;
    }
}
