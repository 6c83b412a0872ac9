package com.torlanix.data.model.cytero;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * Answer of verifying a held coupon for in-store use: the barcode and verification codes to show.
 */
public class CyteRoVerify {

    public String ReturnCode;
    public String Message;
    public Data Data;

    /**
     * The verified coupon's codes.
     */
    public static class Data {

        public long CyteRoId;
        public long CyteRoSlaveId;
        public String CyteRoCode;
        public String BarCodeTypeDef;
        public String VipMemberBarCode;
        public boolean IsUsingCustomVerificationCode;
        public String CyteRoCustomVerificationCode1;
        public String CyteRoCustomVerificationCode2;
        public String CyteRoCustomVerificationCode3;
        public TorlanixDate UsingDateTime;
        public Integer ExchangeLocationId;
    }
}
