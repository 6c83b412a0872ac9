package com.torlanix.data.model.salepagev2info;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;

import java.util.Collections;
import java.util.List;

import app.promotion.DiscountType;
import app.promotion.PromotionKind;

/**
 * A promotion a product takes part in, as listed on its product page.
 */
public class Promotion {
    private int PromotionId;
    private String Name;
    private boolean IsPromotionEngine;
    private String SalePagePromotionLabel;
    private String TargetRegionTypeDef;
    private TorlanixDate StartDateTime;
    private TorlanixDate EndDateTime;
    private PromotionKind TypeDef;
    private DiscountType DiscountTypeDef;
    private List<PromotionV2Data.MemberTier> PromotionTargetMemberTierList;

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

    /** When the promotion starts. */
    public TorlanixDate getStartDateTime() {
        return StartDateTime;
    }

    /** When the promotion ends. */
    public TorlanixDate getEndDateTime() {
        return EndDateTime;
    }

    /** The condition the promotion is reached by. */
    public PromotionKind getTypeDef() {
        return TypeDef;
    }

    /** What the promotion gives once reached. */
    public DiscountType getDiscountTypeDef() {
        return DiscountTypeDef;
    }

    /** The member tiers the promotion is for; empty when it is for everyone. */
    public List<PromotionV2Data.MemberTier> getPromotionTargetMemberTierList() {
        return PromotionTargetMemberTierList != null ? PromotionTargetMemberTierList : Collections.<PromotionV2Data.MemberTier>emptyList();
    }
}
