package com.torlanix.data.model.cytero;

/**
 * A product that a coupon applies to.
 */
public class CyteRoProduct {

    public long salePageId;
    public String title;
    public String picUrl;
}
