package com.torlanix.data.model.apiresponse;

/**
 * The common API answer: a result code such as "API0001", a message to show on failure, and a
 * string payload (e.g. a payment URL or a device guid).
 */
public class ReturnCode {

    public String ReturnCode;
    public String Message;
    public String Data;
    /** The device's uAUTH token, sent with the answer to the push-token registration. */
    public String uAUTH;
}
