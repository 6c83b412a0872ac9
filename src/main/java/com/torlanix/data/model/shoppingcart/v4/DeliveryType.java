package com.torlanix.data.model.shoppingcart.v4;

/**
 * A delivery option of a cart group: its temperature type and whether it is the chosen one.
 */
public class DeliveryType {
    private String TemperatureTypeDef;
    private Boolean IsSelected;

    public String getTemperatureTypeDef() {
        return TemperatureTypeDef;
    }

    public Boolean getIsSelected() {
        return IsSelected;
    }
}
