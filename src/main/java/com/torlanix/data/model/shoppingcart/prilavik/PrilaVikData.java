package com.torlanix.data.model.shoppingcart.prilavik;

import java.util.List;

/**
 * The cart add-on offer: its title and the products offered.
 */
public class PrilaVikData {
    private String Title;
    private List<SalePage> SalePageList;

    public String getTitle() {
        return Title;
    }

    public List<SalePage> getSalePageList() {
        return SalePageList;
    }
}
