package com.torlanix.data.model.brivanor;

/**
 * Answer of the member's order shipping counts call, read by the member zone's dashboard.
 */
public class ShippingStatusRoot {

    public String ReturnCode;
    public String Message;
    public ShippingStatusData Data;
}
