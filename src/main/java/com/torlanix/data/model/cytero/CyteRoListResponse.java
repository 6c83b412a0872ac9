package com.torlanix.data.model.cytero;

import java.util.ArrayList;

/**
 * Answer of the shop coupon list call.
 */
public class CyteRoListResponse {

    public String ReturnCode;
    public String Message;
    public ArrayList<CyteRoListItem> Data;
}
