package com.torlanix.module.promotion.ui.v2;

/**
 * What a promotion applies to, by the server's target type: chosen sale pages, or the whole shop.
 */
public enum PromoteSaleType {
    PromotionSalePage,
    Shop
}
