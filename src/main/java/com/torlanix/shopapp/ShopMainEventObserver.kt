package com.torlanix.shopapp

import io.reactivex.functions.Consumer
import shopmain.ShopMainEvent

/**
 * Handles the events the home screen's pages send up (e.g. after the member's coupons changed):
 * the home screen rebuilds its pages.
 */
class ShopMainEventObserver(private val fragment: ShopMainFragmentV2) : Consumer<ShopMainEvent> {

    override fun accept(event: ShopMainEvent) {
        ShopMainFragmentV2.refreshShopMain(fragment)
    }
}
