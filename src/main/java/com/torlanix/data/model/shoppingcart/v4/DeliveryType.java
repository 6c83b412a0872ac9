package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;

/**
 * A delivery option of a cart group: its temperature type and whether it is the chosen one.
 */
public class DeliveryType {
    private long Id;
    private String TemperatureTypeDef;
    private Boolean IsSelected;
    private String TypeName;
    private String ShippingProfileTypeDef;
    private String OriginalFeeTypeDef;
    private BigDecimal TotalFee;
    private BigDecimal Fee;

    public String getTemperatureTypeDef() {
        return TemperatureTypeDef;
    }

    public Boolean getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(Boolean IsSelected) {
        this.IsSelected = IsSelected;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getShippingProfileTypeDef() {
        return ShippingProfileTypeDef;
    }

    public String getOriginalFeeTypeDef() {
        return OriginalFeeTypeDef;
    }

    /** The delivery fee after the shipping promotions. */
    public BigDecimal getTotalFee() {
        return TotalFee;
    }

    /** The delivery fee before the shipping promotions. */
    public BigDecimal getFee() {
        return Fee;
    }

    /** The delivery option's id. */
    public long getId() {
        return Id;
    }
}
