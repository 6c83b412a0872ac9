package com.torlanix.data.model.shoppingcart.v4;

import java.util.List;

/**
 * One product line of the cart: product, SKU, quantity, points-pay pair, its promotions and gifts.
 */
public class SalePageList {
    private long SalePageId;
    private int SaleProductSKUId;
    private int SalePageGroupSeq;
    private String Title;
    private int Qty;
    private PointsPayPair PointsPayPair;
    private List<SalePagePromotionList> PromotionList;
    private List<SalePageGiftList> SalePageGiftList;
    private String SaleProductShippingTypeDef;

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

    public int getSaleProductSKUId() {
        return SaleProductSKUId;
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
}
