package com.torlanix.data.model.shoppingcart.v4;

/**
 * An area the cart can ship to (overseas delivery), with its delivery type.
 */
public class ShippingArea {
    private long Id;
    private String Name;
    private int DeliveryTypeId;
    private String DeliveryTypeName;
    private boolean IsDisplayDeliveryType;
    private Long CountryId;
    private boolean IsLocal;

    public long getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public int getDeliveryTypeId() {
        return DeliveryTypeId;
    }

    public String getDeliveryTypeName() {
        return DeliveryTypeName;
    }

    public boolean isDisplayDeliveryType() {
        return IsDisplayDeliveryType;
    }

    public Long getCountryId() {
        return CountryId;
    }

    /** Whether the area is an outlying island, where other shipping rules apply. */
    public boolean getLocal() {
        return IsLocal;
    }
}
