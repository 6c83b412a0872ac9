package com.torlanix.data.model.salepage;

/**
 * A free gift that comes with a product: the gift product's id, title, picture and stock left.
 */
public class SalePageGift {
    public int SalePageId;
    public String Title;
    public String PicUrl;
    public int SellingQty;
}
