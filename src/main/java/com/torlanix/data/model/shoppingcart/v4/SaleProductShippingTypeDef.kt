package com.torlanix.data.model.shoppingcart.v4

/**
 * How a cart product ships; RegularOrder is a subscription (regular order) product.
 */
enum class SaleProductShippingTypeDef {

    RegularOrder;
}
