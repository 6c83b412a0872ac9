/*
 * Sets up a FragmentNavigator to add the fragment into the content frame, under a named back stack
 * entry.
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import app.coupon.IdRes
import app.router3.FragmentNavigator

object FragmentConfigurer : (FragmentNavigator) -> Unit {
    override fun invoke(navigator: FragmentNavigator) {
        navigator.backStackName = "ShopCouponDetailFragment"
        navigator.containerId = IdRes.content_frame
        navigator.transitionType = FragmentNavigator.TransitionType.AddStack
    }
}
