package com.torlanix.data.model.brivanor;

/**
 * Answer of whether the registration setting dialog is switched on.
 */
public class RegistrationSettingToggle {

    private String returnCode;
    private String message;
    private boolean data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean getData() {
        return data;
    }
}
