package com.torlanix.data.model.salepage;

/**
 * A picture of a product page; PicUrl is the address without scheme and extension.
 */
public class SalePageImage {
    public String PicUrl;
}
