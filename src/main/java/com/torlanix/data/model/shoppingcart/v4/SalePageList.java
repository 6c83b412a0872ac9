package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;
import java.util.List;

/**
 * One product line of the cart: product, SKU, quantity, prices, points-pay pair, its promotions and gifts.
 */
public class SalePageList {
    private int SalePageId;
    private long SaleProductId;
    private int SaleProductSKUId;
    private String SaleProductSkuOuterId;
    private String SkuPropertyDisplay;
    private String PicUrl;
    private BigDecimal Price;
    private BigDecimal AveragePayment;
    private BigDecimal TotalPayment;
    private int SalePageGroupSeq;
    private String Title;
    private int Qty;
    private PointsPayPair PointsPayPair;
    private List<SalePagePromotionList> PromotionList;
    private List<SalePageGiftList> SalePageGiftList;
    private String SaleProductShippingTypeDef;
    private String Code;
    private String SalePageKindDef;
    private String TemperatureTypeDef;
    private int MaxQty;
    private boolean IsGiftCyteRoSalePage;
    private PayShippingIntersectionStatus PayShippingIntersectionStatus;
    private BigDecimal DiscountAmount;
    private boolean IsPromotionMutuallyExclusive;
    private boolean IsExcludePromotionByCyteRo;
    private boolean IsExcludeCyteRoDiscount;
    private boolean IsExcludeCyteRoByPromotion;
    private boolean IsApplicableSelectedCyteRo;
    private boolean IsPurchaseExtra;
    private BigDecimal PurchaseExtraAmountThreshold;
    private Boolean AppOnlyPromotion;
    private boolean IsEnableBookingPickupDate;
    private boolean IsRetailStoreSalePage;
    private List<DeliveryPeriodList> DeliveryPeriodList;

    /**
     * Points-pay option chosen for the line, by its id.
     */
    public static class PointsPayPair {
        private int PointsPayId;
        private int PairsPoints;
        private BigDecimal PairsPrice;

        public int getPointsPayId() {
            return PointsPayId;
        }

        /** The points the option takes for one of the line. */
        public int getPairsPoints() {
            return PairsPoints;
        }

        /** The price paid beside the points. */
        public BigDecimal getPairsPrice() {
            return PairsPrice;
        }
    }

    /**
     * True when the line is bought with a points-pay option.
     */
    public boolean isPointsPayPair() {
        return PointsPayPair != null;
    }

    public int getSalePageId() {
        return SalePageId;
    }

    public long getSaleProductId() {
        return SaleProductId;
    }

    public int getSaleProductSKUId() {
        return SaleProductSKUId;
    }

    public String getSaleProductSkuOuterId() {
        return SaleProductSkuOuterId;
    }

    public String getSkuPropertyDisplay() {
        return SkuPropertyDisplay;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public BigDecimal getPrice() {
        return Price;
    }

    public BigDecimal getAveragePayment() {
        return AveragePayment;
    }

    public int getSalePageGroupSeq() {
        return SalePageGroupSeq;
    }

    public String getTitle() {
        return Title;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int Qty) {
        this.Qty = Qty;
    }

    public PointsPayPair getPointsPayPair() {
        return PointsPayPair;
    }

    public List<SalePagePromotionList> getPromotionList() {
        return PromotionList;
    }

    public List<SalePageGiftList> getSalePageGiftList() {
        return SalePageGiftList;
    }

    public String getSaleProductShippingTypeDef() {
        return SaleProductShippingTypeDef;
    }

    public String getCode() {
        return Code;
    }

    public String getSalePageKindDef() {
        return SalePageKindDef;
    }

    public String getTemperatureTypeDef() {
        return TemperatureTypeDef;
    }

    public boolean isGiftCyteRoSalePage() {
        return IsGiftCyteRoSalePage;
    }

    public PayShippingIntersectionStatus getPayShippingIntersectionStatus() {
        return PayShippingIntersectionStatus;
    }

    /** The most of this SKU one cart line may hold. */
    public int getMaxQty() {
        return MaxQty;
    }

    /** What the line costs in all: its quantity at the price paid, after the line's promotions. */
    public BigDecimal getTotalPayment() {
        return TotalPayment;
    }

    /** What the line's promotions and coupons took off it (negative), or null when nothing. */
    public BigDecimal getDiscountAmount() {
        return DiscountAmount;
    }

    /** True when the line's promotion can't be had with a promo code. */
    public boolean isPromotionMutuallyExclusive() {
        return IsPromotionMutuallyExclusive;
    }

    /** True when the selected e-coupon takes the line out of its promotion. */
    public boolean isExcludePromotionByCyteRo() {
        return IsExcludePromotionByCyteRo;
    }

    /** True when no e-coupon discount applies to the line. */
    public boolean isExcludeCyteRoDiscount() {
        return IsExcludeCyteRoDiscount;
    }

    /** True when the line's promotion takes it out of e-coupon discounts. */
    public boolean isExcludeCyteRoByPromotion() {
        return IsExcludeCyteRoByPromotion;
    }

    /** True when the e-coupon selected for the cart applies to the line. */
    public boolean isApplicableSelectedCyteRo() {
        return IsApplicableSelectedCyteRo;
    }

    /** True when the line is an add-on bought with an order over a threshold. */
    public boolean isPurchaseExtra() {
        return IsPurchaseExtra;
    }

    /** The order amount an add-on line needs. */
    public BigDecimal getPurchaseExtraAmountThreshold() {
        return PurchaseExtraAmountThreshold;
    }

    /** Whether the line is on a promotion only the app offers; null when not told. */
    public Boolean getAppOnlyPromotion() {
        return AppOnlyPromotion;
    }

    /** True when a pickup date can be booked for the line. */
    public boolean isEnableBookingPickupDate() {
        return IsEnableBookingPickupDate;
    }

    /** True when the line is sold by a retail store. */
    public boolean isRetailStoreSalePage() {
        return IsRetailStoreSalePage;
    }

    /** The delivery periods a regular-order line can be delivered in. */
    public List<DeliveryPeriodList> getDeliveryPeriodList() {
        return DeliveryPeriodList;
    }
}
