package com.torlanix.data.model.brivanor;

/**
 * Answer of the member data call.
 */
public class VipMemberDataRoot {

    private String returnCode;
    private String message;
    private VipMemberData data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public VipMemberData getData() {
        return data;
    }
}
