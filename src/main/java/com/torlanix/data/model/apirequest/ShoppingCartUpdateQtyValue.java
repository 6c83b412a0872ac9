package com.torlanix.data.model.apirequest;

/**
 * JSON body of the cart quantity update: which SKU of which sale page, the new quantity, and for
 * points-pay items their type ("PointsPay") and id.
 */
public class ShoppingCartUpdateQtyValue {

    public int ShopId;
    public int SalePageId;
    public int SaleProductSKUId;
    public int SalePageGroupSeq;
    public int Qty;
    public String OptionalTypeDef;
    public int OptionalTypeId;
}
