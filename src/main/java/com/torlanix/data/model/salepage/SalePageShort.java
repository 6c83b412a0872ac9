package com.torlanix.data.model.salepage;

import java.math.BigDecimal;

/**
 * A product in short form, for lists: id, title, pictures, prices and whether it is sold out.
 */
public class SalePageShort {
    public int SalePageId;
    public String Title;
    public String[] PicList;
    public BigDecimal Price;
    public BigDecimal SuggestPrice;
    public boolean IsSoldOut;
}
