package com.torlanix.data.model.login;

/**
 * Answer of a third-party login.
 */
public class LoginThirdPartyReturnCode {

    public String ReturnCode;
    public String Message;
}
