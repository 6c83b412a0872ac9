package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint

/**
 * How the cart page shows the loyalty point row, as the cart's loyalty point displayType names
 * it: usable (the member may pay with points), unusable (shown with its prompt, not usable), or
 * hidden.
 */
enum class LoyaltyPointDisplayType {
    Usable,
    Unusable,
    Hide,
}
