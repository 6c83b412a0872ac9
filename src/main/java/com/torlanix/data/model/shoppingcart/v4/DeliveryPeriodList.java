package com.torlanix.data.model.shoppingcart.v4;

/**
 * A delivery period a cart product can be delivered in.
 */
public class DeliveryPeriodList {
}
