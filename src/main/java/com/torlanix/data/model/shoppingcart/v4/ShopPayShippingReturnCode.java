package com.torlanix.data.model.shoppingcart.v4;

/**
 * Answer of the pay/shipping display settings API.
 */
public class ShopPayShippingReturnCode {
    private String ReturnCode;
    private ShopPayShippingData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public ShopPayShippingData getData() {
        return Data;
    }
}
