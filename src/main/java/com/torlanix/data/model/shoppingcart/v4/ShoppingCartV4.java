package com.torlanix.data.model.shoppingcart.v4;

/**
 * Shopping cart answer of the cart API: return code, message and the cart itself (key "Data").
 */
public class ShoppingCartV4 {
    private String ReturnCode;
    private String Message;
    private ShoppingCartData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public ShoppingCartData getShoppingCartData() {
        return Data;
    }
}
