package com.torlanix.data.model.shoppingcart.v4;

/**
 * A promotion of the cart: id, title, its kind, how it is shown and whether the cart meets its
 * condition.
 */
public class PromotionList {
    private Long PromotionId;
    private String Title;
    private PromotionTypeDef TypeDef;
    private PromotionDisplayType DisplayType;
    private Boolean IsPromotionMatchCondition;

    public Long getPromotionId() {
        return PromotionId;
    }

    public String getTitle() {
        return Title;
    }

    public PromotionTypeDef getTypeDef() {
        return TypeDef;
    }

    public PromotionDisplayType getDisplayType() {
        return DisplayType;
    }

    public Boolean getIsPromotionMatchCondition() {
        return IsPromotionMatchCondition;
    }
}
