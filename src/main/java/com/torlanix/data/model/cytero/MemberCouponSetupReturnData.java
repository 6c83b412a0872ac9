package com.torlanix.data.model.cytero;

/**
 * Answer of taking a coupon (by code or by collecting): the result code, the message, and the
 * coupon that was set up.
 */
public class MemberCouponSetupReturnData {

    public String returnCode;
    public String message;
    public MemberCouponSetupItem memberCouponSetupItem;

    /**
     * The coupon that was set up; cyteRoType tells a gift coupon from the others.
     */
    public static class MemberCouponSetupItem {

        public String cyteRoType;
    }
}
