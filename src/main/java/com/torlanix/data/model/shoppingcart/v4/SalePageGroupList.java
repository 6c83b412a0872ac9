package com.torlanix.data.model.shoppingcart.v4;

import java.util.List;

/**
 * A group of cart products sharing one temperature type (normal, refrigerated, frozen).
 */
public class SalePageGroupList {
    private String TemperatureTypeDef;
    private List<SalePageList> SalePageList;

    public String getTemperatureTypeDef() {
        return TemperatureTypeDef;
    }

    public List<SalePageList> getSalePageList() {
        return SalePageList;
    }
}
