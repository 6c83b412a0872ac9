/*
 * Holds one v2 promotion read from JSON, with nested value types for its condition steps and
 * member tiers. Every field is private and has only a getter, with no setter, so values arrive
 * when Gson fills the fields by reflection. Only categoryList carries an explicit JSON key. A key
 * missing from the JSON leaves the Java default: null for strings, lists and BigDecimal, false for
 * booleans and 0 for ints.
 */
package com.torlanix.data.model.promotion.v2;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.category.Category;

import java.math.BigDecimal;
import java.util.List;

/**
 * A v2 promotion: its kind and discount kind, condition steps, target, member tiers, image and product categories.
 */
public class PromotionV2Data {
    private String Name;
    private String TypeDef;
    private String DiscountTypeDef;
    private String TargetTypeDef;
    /**
     * This list is null, not empty, when the JSON has no ConditionList, so callers that loop over
     * it must check for null first.
     */
    private List<Condition> ConditionList;
    private List<MemberTier> PromotionTargetMemberTierList;
    private boolean IsHasExcludedSalePage;
    private boolean IsHasPromotionImage;
    private String PromotionImageUrl;
    private boolean IsRegular;
    private int TotalSalePageCountForAllCategory;
    /**
     * Binds the JSON key "Category" to categoryList, so renaming this field does not change the
     * key it reads.
     */
    @SerializedName("Category")
    private List<Category> categoryList;

    /**
     * One step of the promotion: reach a quantity or a total price to get a discount price or rate.
     */
    public static class Condition {
        private int TotalQty;
        /**
         * Each BigDecimal in a step is null when its key is missing, while TotalQty falls back to
         * 0, so a missing step value cannot be told apart from a real zero.
         */
        private BigDecimal TotalPrice;
        private BigDecimal DiscountPrice;
        private BigDecimal DiscountRate;

        public int getTotalQty() {
            return TotalQty;
        }

        public BigDecimal getTotalPrice() {
            return TotalPrice;
        }

        public BigDecimal getDiscountPrice() {
            return DiscountPrice;
        }

        public BigDecimal getDiscountRate() {
            return DiscountRate;
        }
    }

    /**
     * A member tier the promotion is for, by its member card name.
     */
    public static class MemberTier {
        private String CrmShopMemberCardName;

        public String getCrmShopMemberCardName() {
            return CrmShopMemberCardName;
        }
    }

    public String getName() {
        return Name;
    }

    public String getTypeDef() {
        return TypeDef;
    }

    public String getDiscountTypeDef() {
        return DiscountTypeDef;
    }

    public String getTargetTypeDef() {
        return TargetTypeDef;
    }

    public List<Condition> getConditionList() {
        return ConditionList;
    }

    public List<MemberTier> getPromotionTargetMemberTierList() {
        return PromotionTargetMemberTierList;
    }

    public boolean isHasExcludedSalePage() {
        return IsHasExcludedSalePage;
    }

    public boolean isHasPromotionImage() {
        return IsHasPromotionImage;
    }

    public String getPromotionImageUrl() {
        return PromotionImageUrl;
    }

    public boolean isRegular() {
        return IsRegular;
    }

    public int getTotalSalePageCountForAllCategory() {
        return TotalSalePageCountForAllCategory;
    }

    /**
     * Returns categoryList; the getter is named after the JSON key rather than after the field.
     */
    public List<Category> getCategory() {
        return categoryList;
    }
}
