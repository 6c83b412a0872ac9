package com.torlanix.data.model.cytero;

import java.util.List;

/**
 * Answer of the list of products a coupon applies to.
 */
public class CyteRoProductListReturnCode {

    public String returnCode;
    public String message;
    public Data data;

    /**
     * The payload: the applicable products.
     */
    public static class Data {

        public List<CyteRoProduct> productList;
    }
}
