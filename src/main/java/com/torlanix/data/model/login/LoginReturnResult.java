package com.torlanix.data.model.login;

/**
 * Answer of a LINE login, LINE register or member register status call.
 */
public class LoginReturnResult {

    public String returnCode;
    public String message;
}
