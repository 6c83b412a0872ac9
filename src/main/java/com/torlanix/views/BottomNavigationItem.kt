package com.torlanix.views

/** The five tabs of the home screen's bottom bar ([NyBottomNavigationView]). */
enum class BottomNavigationItem {
    HOME,
    TRACE,
    SHOPPING_CART,
    SEARCH,
    MEMBER_ZONE
}
