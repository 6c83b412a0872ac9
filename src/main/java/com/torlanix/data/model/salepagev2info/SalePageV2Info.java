package com.torlanix.data.model.salepagev2info;

/**
 * Answer of the product page API: return code, message and the product (key "Data").
 */
public class SalePageV2Info {
    private String ReturnCode;
    private String Message;
    private Data Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public Data getData() {
        return Data;
    }

    public void setData(Data data) {
        this.Data = data;
    }
}
