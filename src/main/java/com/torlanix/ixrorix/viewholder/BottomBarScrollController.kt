package com.torlanix.ixrorix.viewholder

import android.app.Activity
import android.content.Context
import app.dispatch.BottomNavigationVisibility

/**
 * Hides and shows the bottom navigation bar of the activity a scrolling list lives in.
 */
class BottomBarScrollController {

    fun hideBottomBar(context: Context) {
        BottomNavigationVisibility.hideBottomNav(context as? Activity)
    }

    /** The bar comes back only where the screen's own rules allow it. */
    fun showBottomBar(context: Context) {
        BottomNavigationVisibility.updateVisibility(context as? Activity, false)
    }
}
