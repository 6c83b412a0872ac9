/*
 * Holds the return code, message and point balance of the balance call; data stays null when the
 * answer carries none.
 */
package com.torlanix.data.model.brivanor;

/**
 * Answer of the point balance call.
 */
public class TotalBalancePointReturnCode {

    private String returnCode;
    private String message;
    private TotalBalancePointData data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public TotalBalancePointData getData() {
        return data;
    }
}
