package com.torlanix.data.model.brand;

/**
 * Answer of the brand's outer (partner) point lookup: API0001 carries points, API0002 means none.
 */
public class OuterPoint {

    public String ReturnCode;
    public String Message;
}
