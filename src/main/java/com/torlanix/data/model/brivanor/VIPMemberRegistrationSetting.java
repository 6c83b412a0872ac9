/*
 * Holds the return code, message and registration settings payload of the call. Callers reach the
 * settings through getData, then getRegistrationSettingMember, and either step may return null.
 */
package com.torlanix.data.model.brivanor;

/**
 * Answer of the member registration setting call.
 */
public class VIPMemberRegistrationSetting {

    private String returnCode;
    private String message;
    private RegistrationSettingMemberData data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public RegistrationSettingMemberData getData() {
        return data;
    }
}
