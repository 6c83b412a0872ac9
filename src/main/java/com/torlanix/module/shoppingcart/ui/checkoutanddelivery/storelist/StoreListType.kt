package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

/** Which list of stores a shipping option's store link opens. */
enum class StoreListType {
    LocationPickup,
}
