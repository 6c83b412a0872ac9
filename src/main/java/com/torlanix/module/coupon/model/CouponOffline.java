package com.torlanix.module.coupon.model;

import androidx.annotation.Nullable;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * What a verified coupon shows for use in a store: its ids and code, the barcode type and the
 * member's barcode, the shop's own verification codes when it uses them, when it was used and the
 * exchange location. Instances come from CouponOfflineBuilder.
 */
public class CouponOffline {
    public long cyteRoId;
    public long cyteRoSlaveId;
    public String cyteRoCode;
    public String barCodeTypeDef;
    public String vipMemberBarCode;
    public boolean isUsingCustomVerificationCode;
    public String customVerificationCode1;
    public String customVerificationCode2;
    public String customVerificationCode3;
    public TorlanixDate usingDateTime;
    @Nullable
    public Integer exchangeLocationId;

    CouponOffline(CouponOfflineBuilder builder) {
        this.cyteRoId = builder.cyteRoId;
        this.cyteRoSlaveId = builder.cyteRoSlaveId;
        this.cyteRoCode = builder.cyteRoCode;
        this.barCodeTypeDef = builder.barCodeTypeDef;
        this.vipMemberBarCode = builder.vipMemberBarCode;
        this.isUsingCustomVerificationCode = builder.isUsingCustomVerificationCode;
        this.customVerificationCode1 = builder.customVerificationCode1;
        this.customVerificationCode2 = builder.customVerificationCode2;
        this.customVerificationCode3 = builder.customVerificationCode3;
        this.usingDateTime = builder.usingDateTime;
        this.exchangeLocationId = builder.exchangeLocationId;
    }

    /**
     * Builds the in-store coupon of a campaign (a member's campaign barcode), named as the campaign
     * API names it: campaign ids and code become the coupon's, the campaign codes its verification
     * codes. The use time comes as text and is kept as the date's text; the store is not carried.
     */
    public static final class Builder {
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
        @Nullable
        public Integer exchangeLocationId;

        public CouponOffline build() {
            CouponOfflineBuilder builder = new CouponOfflineBuilder();
            builder.cyteRoId = campaignId;
            builder.cyteRoSlaveId = campaignSlaveId;
            builder.cyteRoCode = campaignCode;
            builder.barCodeTypeDef = barcodeType;
            builder.vipMemberBarCode = vipMemberBarCode;
            builder.isUsingCustomVerificationCode = isUsingCustomVerificationCode;
            builder.customVerificationCode1 = campaignCode1;
            builder.customVerificationCode2 = campaignCode2;
            builder.customVerificationCode3 = campaignCode3;
            builder.usingDateTime = usingDateTime == null ? null : new TorlanixDate(usingDateTime, null, null);
            builder.exchangeLocationId = exchangeLocationId;
            return builder.build();
        }
    }

    public static final class CouponOfflineBuilder {
        public long cyteRoId;
        public long cyteRoSlaveId;
        public String cyteRoCode;
        public String barCodeTypeDef;
        public String vipMemberBarCode;
        public boolean isUsingCustomVerificationCode;
        public String customVerificationCode1;
        public String customVerificationCode2;
        public String customVerificationCode3;
        public TorlanixDate usingDateTime;
        @Nullable
        public Integer exchangeLocationId;

        public CouponOffline build() {
            return new CouponOffline(this);
        }
    }
}
