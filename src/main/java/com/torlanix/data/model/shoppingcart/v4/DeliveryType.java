package com.torlanix.data.model.shoppingcart.v4;

/**
 * A delivery option of a cart group: its temperature type and whether it is the chosen one.
 */
public class DeliveryType {
    private String TemperatureTypeDef;
    private Boolean IsSelected;
    private String TypeName;
    private String ShippingProfileTypeDef;
    private String OriginalFeeTypeDef;

    public String getTemperatureTypeDef() {
        return TemperatureTypeDef;
    }

    public Boolean getIsSelected() {
        return IsSelected;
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
}
