package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;
import java.util.List;

/**
 * One product line of the cart: product, SKU, quantity, prices, points-pay pair, its promotions and gifts.
 */
public class SalePageList {
    private long SalePageId;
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

    /**
     * Points-pay option chosen for the line, by its id.
     */
    public static class PointsPayPair {
        private int PointsPayId;

        public int getPointsPayId() {
            return PointsPayId;
        }
    }

    /**
     * True when the line is bought with a points-pay option.
     */
    public boolean isPointsPayPair() {
        return PointsPayPair != null;
    }

    public long getSalePageId() {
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
}
