package com.torlanix.data.model.cytero;

/**
 * The barcode data a member shows in store to redeem an offline coupon.
 */
public class CampaignMemberBarcodeData {

    public long campaignId;
    public long campaignSlaveId;
    public String campaignCode;
    public String barcodeType;
    public String vipMemberBarCode;
    public boolean isUsingCustomVerificationCode;
    public String campaignCode1;
    public String campaignCode2;
    public String campaignCode3;
    public String usingDateTime;
    public String usingStore;
    public Integer exchangeLocationId;
}
