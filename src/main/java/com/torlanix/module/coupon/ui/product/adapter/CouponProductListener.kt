package com.torlanix.module.coupon.ui.product.adapter

import productcard.CouponProductItem

/**
 * Hears a tap on a product of a coupon's product list, with the row's adapter position.
 */
interface CouponProductListener {

    fun onProductClick(item: CouponProductItem, position: Int)
}
