package com.torlanix.data.model.login;

/**
 * Answer of the shop's LINE official account channel info call.
 */
public class LoginLineInfo {

    public String returnCode;
    public String message;
}
