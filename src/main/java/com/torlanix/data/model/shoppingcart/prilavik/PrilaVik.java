package com.torlanix.data.model.shoppingcart.prilavik;

/**
 * Answer of the cart add-on offer API (products offered at checkout).
 */
public class PrilaVik {
    private String ReturnCode;
    private PrilaVikData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public PrilaVikData getData() {
        return Data;
    }
}
