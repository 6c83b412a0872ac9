package com.torlanix.data.model.login;

/**
 * Answer of a login or password call: the result code and the message for the member.
 */
public class LoginReturnCode {

    public String ReturnCode;
    public String Message;
}
