package com.torlanix.module.coupon.ui.product

import androidx.appcompat.app.AppCompatActivity

/**
 * The screen listing the products a coupon applies to; its toolbar's back button closes it.
 */
open class CouponProductActivity : AppCompatActivity()
