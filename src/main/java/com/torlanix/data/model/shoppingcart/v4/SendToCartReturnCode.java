package com.torlanix.data.model.shoppingcart.v4;

import java.util.List;

/**
 * Answer of sending local cart items to the member's cart: code, message, per-product results.
 */
public class SendToCartReturnCode {
    private String ReturnCode;
    private String Message;
    private List<SendToCartData> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public List<SendToCartData> getData() {
        return Data;
    }
}
