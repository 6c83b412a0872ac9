package com.torlanix.data.model.shoppingcart.v4;

/**
 * A shipping type shown at checkout: its name and shipping profile type.
 */
public class DisplayShippingType {
    private String Name;
    private String ShippingProfileTypeDef;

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
}
