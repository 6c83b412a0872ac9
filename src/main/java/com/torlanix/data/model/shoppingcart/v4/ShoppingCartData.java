/*
 * Models the whole shopping cart as read from the cart answer: the products grouped for checkout,
 * separate lists of products that cannot go through as they are, the shipping areas, coupons and
 * promotions, and the totals. Its nested types hold the parts that arrive as small objects:
 * shipping coupons, the allowed pay and shipping types with their price limits, the weight check,
 * the bound store and the next-step button state. No field has a setter or is set in a
 * constructor, so each value is whatever the parsed answer put there. A key the answer lacks
 * leaves an object field null, a number 0 and a boolean false.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.GiftCyteRoDetail;

import java.math.BigDecimal;
import java.util.List;

/**
 * The cart: its shop, product groups, problem lists, chosen shipping area, coupons, discounts and totals.
 */
public class ShoppingCartData {
    private int ShopId;
    /**
     * Product groups that go to checkout. SalePageGiftCyteRoGroupList holds groups of the same
     * SalePageGroupList type in a separate list.
     */
    private List<SalePageGroupList> SalePageGroupList;
    private List<SalePageGroupList> SalePageGiftCyteRoGroupList;
    /**
     * Each of these five lists holds products kept apart from the checkout groups for the reason
     * its name gives. They share the SalePageList type with UnMappingCheckoutSalePageList.
     */
    private List<SalePageList> SoldoutSalePageList;
    private List<SalePageList> InsufficientPointsSalePageList;
    private List<SalePageList> NoAvailableCheckoutPeriodSalePageList;
    private List<SalePageList> NonRetailSameCartSalePageList;
    /**
     * Goes with UnReachPurchaseExtraAmount, the amount held for this list.
     */
    private List<SalePageList> UnReachPurchaseExtraAmountThresholdSalePageList;
    /**
     * The chosen area has the same ShippingArea type as the entries of ShippingAreaList and
     * SubShippingAreaList. Whether the sub list is complete is reported separately, by
     * IsAllSubShippingAreasPopulated.
     */
    private ShippingArea SelectedShippingArea;
    private List<ShippingArea> ShippingAreaList;
    private List<ShippingArea> SubShippingAreaList;
    private PromoCodeInfo PromoCodeInfo;
    /**
     * The three selected ids are primitive longs, so an answer without them reads as 0 rather than
     * null.
     */
    private long SelectedCyteRoSlaveId;
    private long SelectedShippingCyteRoSlaveId;
    private long SelectedDesignatePaymentPromotionId;
    /**
     * Money and weight values are BigDecimal, so arithmetic and comparisons on them keep exact
     * decimals. Any of them may be null when the answer omits it.
     */
    private BigDecimal CyteRoDiscount;
    private int TotalQty;
    private int TotalSalePageCount;
    private BigDecimal TotalPayment;
    private BigDecimal TotalWeight;
    private BigDecimal SubTotalPayment;
    private BigDecimal UnReachPurchaseExtraAmount;
    /**
     * Entries are matched to cart SKUs through SaleProductSkuId. Having an entry does not by
     * itself mean a period was chosen.
     */
    private List<SelectedDeliveryPeriod> SelectedDeliveryPeriodList;
    private CheckoutType CheckoutType;
    /**
     * The chosen pay and shipping groups have the same DisplayPayType and DisplayShippingType
     * types as the entries listed in CheckoutType.
     */
    private DisplayPayType SelectedCheckoutPayTypeGroup;
    private DisplayShippingType SelectedCheckoutShippingTypeGroup;
    private Overweight Overweight;
    private LocationInfoEntity LocationInfoEntity;
    private NextStepButtonInfo NextStepButtonInfo;
    private List<PromotionList> PromotionList;
    private List<CyteRoDetail> CyteRoCouponDetailList;
    private List<GiftCyteRoDetail> GiftCyteRoCouponDetailList;
    private List<ShippingCouponDetail> ShippingCouponDetailList;
    private List<SalePageList> UnMappingCheckoutSalePageList;
    private RetailStoreShippingInfo RetailStoreShippingInfo;
    private LoyaltyPoint LoyaltyPoint;
    /**
     * These three flags are boxed Booleans, so each can be null as well as true or false. Unboxing
     * a null one into a boolean throws NullPointerException.
     */
    private Boolean CanOverseaShipping;
    private Boolean HasAbroadStorePickup;
    private Boolean IsAllSubShippingAreasPopulated;
    private NextStepAlert NextStepAlert;

    /**
     * A shipping coupon the cart can use: its slave id and its discount (a price, or a rate for
     * "Percent").
     */
    public static class ShippingCouponDetail {
        private long SlaveId;
        private String DiscountTypeDef;
        private BigDecimal DiscountPrice;
        /**
         * A boxed Double that may be null, so check DiscountTypeDef or check for null before
         * unboxing it.
         */
        private Double DiscountPercent;

        public long getSlaveId() {
            return SlaveId;
        }

        public String getDiscountTypeDef() {
            return DiscountTypeDef;
        }

        public BigDecimal getDiscountPrice() {
            return DiscountPrice;
        }

        public Double getDiscountPercent() {
            return DiscountPercent;
        }
    }

    /**
     * The pay and shipping types the cart can use, and whether its total is outside their limits.
     */
    public static class CheckoutType {
        private List<DisplayPayType> DisplayPayTypeList;
        private List<DisplayShippingType> DisplayShippingTypeList;
        private String DisplayMessage;
        /**
         * The two over-limit flags are primitive and read false when absent. The under-lower-limit
         * flag is a boxed Boolean that can also be null.
         */
        private boolean IsTotalPriceOverPayTypeLimit;
        private boolean IsTotalPriceOverShippingLimit;
        private Boolean TotalPriceUnderPayTypeLowerLimit;
        /**
         * Price amounts that go with the limit flags above; each may be null.
         */
        private BigDecimal MaxOverLimitPayTypePrice;
        private BigDecimal MinUnderLimitPayTypePrice;
        private BigDecimal ShippingMaxPriceLimit;
        private List<String> ShopShippingTypeHints;

        public List<String> getShopShippingTypeHints() {
            return ShopShippingTypeHints;
        }

        public List<DisplayPayType> getDisplayPayTypeList() {
            return DisplayPayTypeList;
        }

        public List<DisplayShippingType> getDisplayShippingTypeList() {
            return DisplayShippingTypeList;
        }

        public String getDisplayMessage() {
            return DisplayMessage;
        }

        public boolean isTotalPriceOverPayTypeLimit() {
            return IsTotalPriceOverPayTypeLimit;
        }

        public boolean isTotalPriceOverShippingLimit() {
            return IsTotalPriceOverShippingLimit;
        }

        public Boolean getTotalPriceUnderPayTypeLowerLimit() {
            return TotalPriceUnderPayTypeLowerLimit;
        }

        public BigDecimal getMaxOverLimitPayTypePrice() {
            return MaxOverLimitPayTypePrice;
        }

        public BigDecimal getMinUnderLimitPayTypePrice() {
            return MinUnderLimitPayTypePrice;
        }

        public BigDecimal getShippingMaxPriceLimit() {
            return ShippingMaxPriceLimit;
        }
    }

    /**
     * Whether the cart is over the weight limit, and the message shown then.
     */
    public static class Overweight {
        /**
         * Reads false when the answer omits it, so a missing value counts as not overweight.
         */
        private boolean IsOverweight;
        private String OverweightMessage;

        public boolean isOverweight() {
            return IsOverweight;
        }

        public String getOverweightMessage() {
            return OverweightMessage;
        }
    }

    /**
     * The store the cart is bound to.
     */
    public static class LocationInfoEntity {
        /**
         * Primitive, so a present store object without an id reads a LocationId of 0.
         */
        private long LocationId;
        private String LocationName;

        public long getLocationId() {
            return LocationId;
        }

        public String getLocationName() {
            return LocationName;
        }
    }

    /**
     * Whether the cart's next-step button is enabled, and the message shown when it is not.
     */
    public static class NextStepButtonInfo {
        /**
         * Reads false when the answer omits it, so a missing value leaves the next step disabled.
         */
        private boolean IsEnable;
        private String DisableMessage;

        public boolean isEnable() {
            return IsEnable;
        }

        public String getDisableMessage() {
            return DisableMessage;
        }
    }

    public int getShopId() {
        return ShopId;
    }

    /**
     * The list getters return the stored lists themselves, so a caller that edits one changes this
     * cart's data.
     */
    public List<SalePageGroupList> getSalePageGroupList() {
        return SalePageGroupList;
    }

    public List<SalePageGroupList> getSalePageGiftCyteRoGroupList() {
        return SalePageGiftCyteRoGroupList;
    }

    public List<SalePageList> getSoldoutSalePageList() {
        return SoldoutSalePageList;
    }

    public List<SalePageList> getInsufficientPointsSalePageList() {
        return InsufficientPointsSalePageList;
    }

    public List<SalePageList> getNoAvailableCheckoutPeriodSalePageList() {
        return NoAvailableCheckoutPeriodSalePageList;
    }

    public List<SalePageList> getNonRetailSameCartSalePageList() {
        return NonRetailSameCartSalePageList;
    }

    public List<SalePageList> getUnReachPurchaseExtraAmountThresholdSalePageList() {
        return UnReachPurchaseExtraAmountThresholdSalePageList;
    }

    public ShippingArea getSelectedShippingArea() {
        return SelectedShippingArea;
    }

    public List<ShippingArea> getShippingAreaList() {
        return ShippingAreaList;
    }

    public List<ShippingArea> getSubShippingAreaList() {
        return SubShippingAreaList;
    }

    public PromoCodeInfo getPromoCodeInfo() {
        return PromoCodeInfo;
    }

    /**
     * Returns 0 when the answer carries no value.
     */
    public long getSelectedCyteRoSlaveId() {
        return SelectedCyteRoSlaveId;
    }

    public long getSelectedShippingCyteRoSlaveId() {
        return SelectedShippingCyteRoSlaveId;
    }

    public long getSelectedDesignatePaymentPromotionId() {
        return SelectedDesignatePaymentPromotionId;
    }

    public BigDecimal getCyteRoDiscount() {
        return CyteRoDiscount;
    }

    public int getTotalQty() {
        return TotalQty;
    }

    public int getTotalSalePageCount() {
        return TotalSalePageCount;
    }

    /**
     * TotalPayment and SubTotalPayment are separate values from the answer; nothing here derives
     * one from the other.
     */
    public BigDecimal getTotalPayment() {
        return TotalPayment;
    }

    /** The weight of the cart's items, which weight-billed shipping is charged by. */
    public BigDecimal getTotalWeight() {
        return TotalWeight;
    }

    public BigDecimal getSubTotalPayment() {
        return SubTotalPayment;
    }

    public BigDecimal getUnReachPurchaseExtraAmount() {
        return UnReachPurchaseExtraAmount;
    }

    public List<SelectedDeliveryPeriod> getSelectedDeliveryPeriodList() {
        return SelectedDeliveryPeriodList;
    }

    /**
     * Null when the answer omits it. The pay and shipping lists and the limit flags are all read
     * through this object.
     */
    public CheckoutType getCheckoutType() {
        return CheckoutType;
    }

    public DisplayPayType getSelectedCheckoutPayTypeGroup() {
        return SelectedCheckoutPayTypeGroup;
    }

    public DisplayShippingType getSelectedCheckoutShippingTypeGroup() {
        return SelectedCheckoutShippingTypeGroup;
    }

    public Overweight getOverweight() {
        return Overweight;
    }

    public LocationInfoEntity getLocationInfoEntity() {
        return LocationInfoEntity;
    }

    /**
     * Null when the answer omits the object. This is a separate case from IsEnable reading false
     * when the object is present.
     */
    public NextStepButtonInfo getNextStepButtonInfo() {
        return NextStepButtonInfo;
    }

    public List<PromotionList> getPromotionList() {
        return PromotionList;
    }

    public List<CyteRoDetail> getCyteRoCouponDetailList() {
        return CyteRoCouponDetailList;
    }

    public List<GiftCyteRoDetail> getGiftCyteRoCouponDetailList() {
        return GiftCyteRoCouponDetailList;
    }

    public List<ShippingCouponDetail> getShippingCouponDetailList() {
        return ShippingCouponDetailList;
    }

    public List<SalePageList> getUnMappingCheckoutSalePageList() {
        return UnMappingCheckoutSalePageList;
    }

    public RetailStoreShippingInfo getRetailStoreShippingInfo() {
        return RetailStoreShippingInfo;
    }

    public LoyaltyPoint getLoyaltyPoint() {
        return LoyaltyPoint;
    }

    /**
     * Returns the boxed value, so callers must handle null before using it as a condition.
     */
    public Boolean getCanOverseaShipping() {
        return CanOverseaShipping;
    }

    public Boolean getHasAbroadStorePickup() {
        return HasAbroadStorePickup;
    }

    /**
     * Boxed like the two flags above; null means the answer did not say whether the sub areas are
     * complete.
     */
    public Boolean getIsAllSubShippingAreasPopulated() {
        return IsAllSubShippingAreasPopulated;
    }

    /**
     * Returned as parsed, or null when absent.
     */
    public NextStepAlert getNextStepAlert() {
        return NextStepAlert;
    }
}
