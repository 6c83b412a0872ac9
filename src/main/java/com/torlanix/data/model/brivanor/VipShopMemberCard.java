package com.torlanix.data.model.brivanor;

/**
 * The shop's member card of this member; barcodeValue is what its barcode encodes.
 */
public class VipShopMemberCard {

    private String barcodeValue;

    public String getBarcodeValue() {
        return barcodeValue;
    }
}
