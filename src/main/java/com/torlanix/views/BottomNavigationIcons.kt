/*
 * Maps a bottom bar tab to its item view in the bar and returns that view's icon child.
 */
package com.torlanix.views

import android.widget.TextView
import app.dispatch.IdRes2
import db.CacheHelper

/** The icon text view of the bottom bar's item [id]. */
fun CacheHelper.getIconView(navigationView: NyBottomNavigationView, id: BottomNavigationItem): TextView {
    // Covers every enum value, so a new tab needs a branch here or this stops compiling.
    val item = when (id) {
        BottomNavigationItem.HOME -> navigationView.home
        BottomNavigationItem.TRACE -> navigationView.trace
        BottomNavigationItem.SHOPPING_CART -> navigationView.shoppingCart
        BottomNavigationItem.SEARCH -> navigationView.search
        BottomNavigationItem.MEMBER_ZONE -> navigationView.brivaNor
    }
    return item.findViewById(IdRes2.bottom_navigation_view_item_icon)
}
