package com.torlanix.data.model.cytero;

/**
 * A gift coupon offered in the cart; isSelected is true when the member chose it.
 */
public class GiftCyteRoDetail {

    public Boolean isSelected;
}
