package com.torlanix.data.model.shoppingcart.v4

/**
 * Why a cart product cannot use the chosen pay and shipping types together.
 */
enum class PayShippingIntersectionStatus {

    OverseaNoIntersection;
}
