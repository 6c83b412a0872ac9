package com.torlanix.data.model.shoppingcart.v4;

/**
 * The delivery period chosen for a cart product.
 */
public class SelectedDeliveryPeriod {
}
