package com.torlanix.data.model.cytero;

/**
 * Answer of the offline coupon barcode call.
 */
public class CampaignMemberBarcode {

    public String returnCode;
    public String message;
    public CampaignMemberBarcodeData barcodeData;
}
