package com.torlanix.data.model.shoppingcart.v4

/**
 * How a cart promotion is shown; DesignatePayment promotions are grouped under the pay type they need.
 */
enum class PromotionDisplayType {

    DesignatePayment;
}
