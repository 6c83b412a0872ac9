/*
 * Read-only holder of one promotion on a cart product: its fields are only set from outside and
 * read back through the getters, with both TypeDef fields kept as raw strings rather than enums.
 */
package com.torlanix.data.model.shoppingcart.v4;

/**
 * A promotion a cart product takes part in, by condition and discount type.
 */
public class SalePagePromotionList {
    private String PromotionConditionTypeDef;
    private String PromotionConditionDiscountTypeDef;
    private boolean IsPromotionEngine;
    private int PromotionId;
    private String Title;

    public String getPromotionConditionTypeDef() {
        return PromotionConditionTypeDef;
    }

    public String getPromotionConditionDiscountTypeDef() {
        return PromotionConditionDiscountTypeDef;
    }

    public boolean isPromotionEngine() {
        return IsPromotionEngine;
    }

    public int getPromotionId() {
        return PromotionId;
    }

    public String getTitle() {
        return Title;
    }
}
