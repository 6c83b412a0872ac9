package com.torlanix.data.model.promotion.v2;

/**
 * Answer of the v2 promotion detail API: return code, message and the promotion.
 */
public class PromotionV2Detail {
    private String ReturnCode;
    private String Message;
    private PromotionV2Data Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public PromotionV2Data getData() {
        return Data;
    }
}
