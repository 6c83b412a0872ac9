package com.torlanix.data.model.promotion;

/**
 * Answer of the promotion detail API: the promotion (key "PromotionDetail").
 */
public class PromotionDetail {
    public Promotion PromotionDetail;
}
