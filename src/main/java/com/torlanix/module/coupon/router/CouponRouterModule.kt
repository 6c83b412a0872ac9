package com.torlanix.module.coupon.router

import veltero.RouterModule

/**
 * The coupon module's routes for the router. Its screens (coupon detail, lists, history, point
 * exchange, shop coupons) are destinations of the base navigation graph, so the module adds no
 * graph, routes or determiners of its own.
 */
class CouponRouterModule : RouterModule()
