package com.torlanix.data.model.promotion;

/**
 * Answer of the free-gift product API: the gift product's short description.
 */
public class FreeGiftSalePage {
    public SalePageData Data;

    /**
     * The gift product.
     */
    public static class SalePageData {
        public String ShortDescription;
    }
}
