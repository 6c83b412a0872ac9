package com.torlanix.data.model.cytero;

/**
 * Answer of the coupon detail call.
 */
public class CyteRoIncludeDetail {

    public String ReturnCode;
    public String Message;
    public CyteRoDetail CyteRoDetail;
}
