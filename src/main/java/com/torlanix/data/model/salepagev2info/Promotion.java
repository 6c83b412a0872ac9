package com.torlanix.data.model.salepagev2info;

/**
 * A promotion a product takes part in, as listed on its product page.
 */
public class Promotion {
    private int PromotionId;
    private String Name;
    private boolean IsPromotionEngine;
    private String SalePagePromotionLabel;
    private String TargetRegionTypeDef;

    public int getPromotionId() {
        return PromotionId;
    }

    public String getName() {
        return Name;
    }

    public boolean isPromotionEngine() {
        return IsPromotionEngine;
    }

    public String getSalePagePromotionLabel() {
        return SalePagePromotionLabel;
    }

    public String getTargetRegionTypeDef() {
        return TargetRegionTypeDef;
    }
}
