package com.torlanix.data.model.salepage;

import java.util.List;

/**
 * The answer of the sale pages-by-ids call: a result code, a message to show on failure, and the
 * short data of each sale page asked for.
 */
public class SalePageDataByIdsRoot {

    public String ReturnCode;
    public String Message;
    public List<SalePageShort> SalepageList;
}
