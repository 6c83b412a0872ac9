package com.torlanix.data.model.shoppingcart.v4;

import java.util.List;

/**
 * A shipping type shown at checkout: its name and shipping profile type.
 */
public class DisplayShippingType {
    private String Name;
    private String ShippingProfileTypeDef;
    private List<DeliveryType> DeliveryTypeList;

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
}
