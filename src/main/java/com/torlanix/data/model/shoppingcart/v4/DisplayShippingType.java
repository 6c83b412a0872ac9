package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;
import java.util.List;

/**
 * A shipping type shown at checkout: its name and shipping profile type.
 */
public class DisplayShippingType {
    private String Name;
    private String ShippingProfileTypeDef;
    private List<DeliveryType> DeliveryTypeList;
    private BigDecimal TotalFee;
    private BigDecimal Fee;
    private boolean IsRecommand;
    private List<PayShippingPromotion> PayShippingPromotionList;
    private BigDecimal TotalPromotionDiscount;
    private Long ShippingAreaId;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getShippingProfileTypeDef() {
        return ShippingProfileTypeDef;
    }

    public void setShippingProfileTypeDef(String ShippingProfileTypeDef) {
        this.ShippingProfileTypeDef = ShippingProfileTypeDef;
    }

    public List<DeliveryType> getDeliveryTypeList() {
        return DeliveryTypeList;
    }

    public void setDeliveryTypeList(List<DeliveryType> DeliveryTypeList) {
        this.DeliveryTypeList = DeliveryTypeList;
    }

    /** The shipping fee after the shipping promotions. */
    public BigDecimal getTotalFee() {
        return TotalFee;
    }

    public void setTotalFee(BigDecimal TotalFee) {
        this.TotalFee = TotalFee;
    }

    /** The shipping fee before the shipping promotions. */
    public BigDecimal getFee() {
        return Fee;
    }

    public void setFee(BigDecimal Fee) {
        this.Fee = Fee;
    }

    /** Whether the shop recommends this shipping type. */
    public boolean isRecommand() {
        return IsRecommand;
    }

    public void setRecommand(boolean IsRecommand) {
        this.IsRecommand = IsRecommand;
    }

    public List<PayShippingPromotion> getPayShippingPromotionList() {
        return PayShippingPromotionList;
    }

    public void setPayShippingPromotionList(List<PayShippingPromotion> PayShippingPromotionList) {
        this.PayShippingPromotionList = PayShippingPromotionList;
    }

    /** What the shipping promotions take off the fee. */
    public BigDecimal getTotalPromotionDiscount() {
        return TotalPromotionDiscount;
    }

    public void setTotalPromotionDiscount(BigDecimal TotalPromotionDiscount) {
        this.TotalPromotionDiscount = TotalPromotionDiscount;
    }

    /** The shipping area the type is for; null when it serves every area. */
    public Long getShippingAreaId() {
        return ShippingAreaId;
    }

    public void setShippingAreaId(Long ShippingAreaId) {
        this.ShippingAreaId = ShippingAreaId;
    }
}
