package com.torlanix.data.model.shoppingcart.v4;

/**
 * One product's result of sending local cart items to the member's cart.
 */
public class SendToCartData {
    private String Message;

    public String getMessage() {
        return Message;
    }
}
