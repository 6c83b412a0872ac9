package com.torlanix.data.model.salepage;

import java.io.Serializable;

/**
 * A free gift that comes with a product: the gift product's id, title, picture and stock left.
 */
public class SalePageGift implements Serializable {
    public int SalePageId;
    public String Title;
    public String PicUrl;
    public int SellingQty;
}
