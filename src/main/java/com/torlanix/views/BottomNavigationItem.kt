package com.torlanix.views

import app.dispatch.IdRes2

/** The five tabs of the home screen's bottom bar ([NyBottomNavigationView]). */
enum class BottomNavigationItem {
    HOME,
    TRACE,
    SHOPPING_CART,
    SEARCH,
    MEMBER_ZONE;

    /** The id of the tab's view in the bar, which is also the form the selection is saved in. */
    val value: Int
        get() = when (this) {
            HOME -> IdRes2.navigation_home
            TRACE -> IdRes2.navigation_trace
            SHOPPING_CART -> IdRes2.navigation_shoppingcart
            SEARCH -> IdRes2.navigation_search
            MEMBER_ZONE -> IdRes2.navigation_brivanor
        }
}
