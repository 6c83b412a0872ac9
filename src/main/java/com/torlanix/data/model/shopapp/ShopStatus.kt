package com.torlanix.data.model.shopapp

/**
 * Whether the shop's app is enabled; a disabled app is closed at start.
 */
class ShopStatus {
    var IsEnable: Boolean = false
}
