package com.torlanix.data.model.brivanor;

/**
 * The shop's member card of this member; barcodeValue is what its barcode encodes, in the format
 * barcodeType names (a zxing BarcodeFormat name such as CODE_128 or QR_CODE).
 */
public class VipShopMemberCard {

    private String barcodeValue;

    private String barcodeType;

    public String getBarcodeValue() {
        return barcodeValue;
    }

    public String getBarcodeType() {
        return barcodeType;
    }
}
