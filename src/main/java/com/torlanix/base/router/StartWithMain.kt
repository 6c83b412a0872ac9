package com.torlanix.base.router

import app.route.InfoBuilder

/**
 * Makes the route run through [StartWithMainInterceptor], so MainActivity opens first and then
 * goes on to the route.
 */
fun InfoBuilder.startWithMain() {
    withInterceptInfo(StartWithMainInterceptor::class) { }
}
