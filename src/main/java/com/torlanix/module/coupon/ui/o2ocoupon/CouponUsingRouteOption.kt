package com.torlanix.module.coupon.ui.o2ocoupon

import app.router3.FragmentNavigator
import resources.ViewIds

/**
 * How the coupon using page opens from the shop coupon detail page: in the same content frame, on
 * the back stack, so that back returns to the detail.
 */
val CouponUsingRouteOption: FragmentNavigator.() -> Unit = {
    containerId = ViewIds.content_frame
    transitionType = FragmentNavigator.TransitionType.AddStack
}
